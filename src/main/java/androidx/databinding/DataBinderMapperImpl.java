package androidx.databinding;

/**
 * The app's binding mapper, which the data-binding compiler writes for each app: DataBindingUtil
 * asks it for every binding, and it hands on to the app module's mapper (and through it to the
 * mappers of the modules that one collects).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lannorio.DataBinderMapperImpl());
  }
}
