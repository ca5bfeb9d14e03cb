package androidx.databinding;

/**
 * The registry DataBindingUtil looks up by this name. It holds the app's mapper only.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gallara.mobileapp.DataBinderMapperImpl());
  }
}
