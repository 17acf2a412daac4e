package androidx.databinding;

/**
 * What the data-binding compiler writes for the app: the mapper DataBindingUtil looks up, merging
 * the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solmevio.navixy.gpstracker.DataBinderMapperImpl());
  }
}
