/*
 * createShortLink returns a Task that finishes later, so the short link exists only in the Task's
 * result. Text containing it can be passed to shareText only after that, and shareText sends the
 * text with a plain ACTION_SEND intent.
 */
package com.garsanex.furi.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Builds short share links for a track and hands text to the system share sheet.
 */
public class ShareHelper {

    private static final String DOMAIN_URI_PREFIX = "https://localhost/link";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * The link opens the app's store page; the preview shows the track title, the artist and the
     * image.
     */
    public static Task<ShortDynamicLink> createShortLink(String packageName, String artistName,
                                                         String trackTitle, String imageUrl) {
        // Uri.parse rejects a null image URL with a NullPointerException, so imageUrl must be set.
        // The same package name fills both the store link and the Android parameters.
        return FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(STORE_URL + packageName))
                .setDomainUriPrefix(DOMAIN_URI_PREFIX)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(packageName).build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(trackTitle)
                        .setDescription(artistName)
                        .setImageUrl(Uri.parse(imageUrl))
                        .build())
                .buildShortDynamicLink();
    }

    public static void shareText(Activity activity, String text) {
        // The intent is not wrapped in a chooser, so the system picks or asks for a handler by
        // itself; the text/plain type limits matches to apps that accept text.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        activity.startActivity(shareIntent);
    }
}
