package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name. It adds the app's own mapper,
 * com.telnovan.huangmei.DataBinderMapperImpl, by its package: MergedDataBinderMapper loads that
 * class by name the first time a layout is looked up, and the app mapper brings in the library
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can create it, and only by this class
   * name.
   */
  DataBinderMapperImpl() {
    addMapper("com.telnovan.huangmei");
  }
}
