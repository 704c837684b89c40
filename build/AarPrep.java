/*
 * Prepares Android library dependencies for a plain Maven build and for Robolectric tests. main
 * lists the AARs in sorted order and, the first time each one is seen, does three things: it
 * unpacks the AAR into aar/<name>, passing it through jetify when its name matches the fixed list;
 * it copies the classes of its jars into the class output; and it rewrites short id tags in its
 * res. It then gathers every non-test library's res dir and manifest package and runs aapt once
 * into a freshly cleared aapt-gen. Finally it copies only changed R sources into
 * generated-sources/r with syncTree and writes the properties file for the tests.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (antrun) before compiling: the Android libraries come as AARs, which Maven does not
 * put on a class path. For each AAR that copy-dependencies left in target/aars this unpacks it (jetifying first
 * those that still name the old support library), puts the classes of its classes.jar and libs/*.jar into
 * target/classes (target/test-classes for androidx.test), and then runs aapt over the app's resources and every
 * library's res/ to make R for the app and each library package and the resource APK Robolectric reads.
 * Args: targetDir manifest appRes frameworkRes
 */
public class AarPrep {
    /**
     * Matches only the self-closed form whose sole attribute is name, with optional whitespace
     * before the slash; group 1 is the id name.
     */
    static final Pattern SHORT_ID = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    /**
     * find() below takes the first package attribute in the manifest text.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path manifest = Path.of(args[1]);
        Path appRes = Path.of(args[2]);
        String frameworkRes = args[3];
        Path aars = target.resolve("aars");
        Path unpacked = target.resolve("aar");
        List<Path> files = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the order of the res dirs and packages given to aapt. Because unzip
            // overwrites, it also decides which jar wins when two AARs hold the same class file.
            s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(files::add);
        }
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (Path aar : files) {
            // Example: recyclerview-1.1.0.aar gives the name recyclerview-1.1.0, which serves as
            // the unpack directory and for the prefix tests below.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            // This block runs once per AAR. Later runs reuse the existing aar/<name> directory as
            // it is and assume its classes are already in the class output, so delete target/aar
            // to redo it.
            if (!Files.isDirectory(dir)) {
                Path source = aar;
                // Only AARs whose names contain one of these fragments are jetified, into
                // aar-jetified under the same file name; all others are unpacked straight from
                // aars.
                if (name.matches(".*(vlayout|appintro|glide|dagger-android-support).*")) {
                    source = target.resolve("aar-jetified").resolve(aar.getFileName());
                    Files.createDirectories(source.getParent());
                    jetify(aar, source);
                    if (!Files.exists(source)) {
                        source = aar; // nothing to rewrite
                    }
                }
                unzip(Files.newInputStream(source), dir);
                // androidx.test libraries go to test-classes, so they are on the test class path
                // only.
                Path classesOut = target.resolve(name.startsWith("androidx.test.") ? "test-classes" : "classes");
                List<Path> jars = new ArrayList<>();
                jars.add(dir.resolve("classes.jar"));
                Path libs = dir.resolve("libs");
                // libs holds extra jars bundled inside the library and may be absent.
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    // An AAR without classes.jar is passed over here instead of failing.
                    if (Files.exists(jar)) {
                        unzip(Files.newInputStream(jar), classesOut);
                    }
                }
                // Runs before the res dir is handed to aapt below, and only when the AAR is first
                // unpacked.
                rewriteShortIds(dir.resolve("res"));
            }
            // Test libraries still get their classes copied, but they give aapt no resources and
            // no R package.
            if (name.startsWith("androidx.test.")) {
                continue;
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(dir.resolve("res").toString());
            }
            // Files.readString throws if the unpacked AAR has no AndroidManifest.xml. Duplicate
            // packages are kept once, in first-seen order.
            Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !packages.contains(m.group(1))) {
                packages.add(m.group(1));
            }
        }
        Path gen = target.resolve("aapt-gen");
        // Clearing first means R files of libraries that are no longer present do not stay behind
        // in aapt-gen.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m creates package directories under the -J output. The app's res comes first, and the
        // library res dirs follow in sorted AAR order.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        cmd.addAll(Arrays.asList("-I", frameworkRes, "-J", gen.toString(), "-F", target.resolve("res.apk").toString(),
                "--extra-packages", String.join(":", packages)));
        // inheritIO shows aapt's output in the build log. A non-zero exit stops the build before
        // any R source is copied.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Only differing files are rewritten, so unchanged R sources keep their timestamps.
        syncTree(gen, target.resolve("generated-sources/r"));
        // Absolute paths keep the file valid whatever directory the tests run from; the file is
        // rewritten on every run.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + target.resolve("res.apk").toAbsolutePath() + "\n"
                + "android_custom_package=com.garsanex.furi\n");
    }

    static void jetify(Path from, Path to) {
        // Builds a Jetifier processor from its default configuration and transforms just the one
        // from-to file pair.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        processor.transform(Collections.singleton(new FileMapping(from.toFile(), to.toFile())), false);
    }

    /**
     * Extracts a zip stream into dest and closes the stream afterwards; used both for the AAR
     * itself and for each jar inside it.
     */
    static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // normalize resolves .. segments, so the startsWith test below catches entries
                // that would land outside dest. Those entries are skipped, and so is everything
                // under META-INF/.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Entries can arrive without their directory entries, so the parent
                    // directories are made for each file.
                    Files.createDirectories(out.getParent());
                    // Copies just the current entry, because ZipInputStream reports end of stream
                    // at the entry's end. REPLACE_EXISTING lets a later jar overwrite a file of
                    // the same name.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** aapt 1 does not read the short form {@code <id name="x"/>}. */
    static void rewriteShortIds(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f, StandardCharsets.UTF_8);
                // Example: <id name="title"/> becomes <item name="title" type="id"/>.
                String fixed = SHORT_ID.matcher(text).replaceAll("<item name=\"$1\" type=\"id\"/>");
                // Files with no match are left untouched.
                if (!fixed.equals(text)) {
                    Files.writeString(f, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }

    /** Copies changed files only, so that an unchanged R is not compiled again. */
    static void syncTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // Keeps the relative layout: aapt-gen/x/y/R.java maps to
                // generated-sources/r/x/y/R.java.
                Path out = to.resolve(from.relativize(f).toString());
                byte[] data = Files.readAllBytes(f);
                // Compares whole file contents. Files that are missing from aapt-gen are not
                // removed from the destination.
                if (!Files.exists(out) || !Arrays.equals(data, Files.readAllBytes(out))) {
                    Files.createDirectories(out.getParent());
                    Files.write(out, data);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse path order puts each child before its parent, so every directory is
                // already empty when it is deleted. File.delete reports failure only by returning
                // false, which is ignored here.
                s.sorted(Collections.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }
}
