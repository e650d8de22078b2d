package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads by this name: it hands on to the app module's
 * mapper, which adds the adapters library's in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.pridatia.portal.DataBinderMapperImpl());
  }
}
