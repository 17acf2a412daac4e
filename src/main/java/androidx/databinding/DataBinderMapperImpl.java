/*
 * Registers the app package's mapper when it is constructed, so the merged mapper answers every
 * layout lookup through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's mapper, which in turn lists the base
 * adapters' mapper as a dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solmevio.navixy.gpstracker.DataBinderMapperImpl());
  }
}
