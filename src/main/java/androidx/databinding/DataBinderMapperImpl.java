package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates by name. It holds the app module's
 * mapper; that one names the library adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyvitia.app.DataBinderMapperImpl());
  }
}
