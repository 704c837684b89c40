/*
 * The package-private constructor adds the app package's own mapper as the one child that this
 * merged mapper consults.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name; it hands every lookup on to the
 * app's own mapper (and, through its dependencies, to the library adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garsanex.furi.DataBinderMapperImpl());
  }
}
