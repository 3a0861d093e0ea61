package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name: it hands layouts to the app's own
 * mapper, com.telnovan.huangmei.DataBinderMapperImpl, which brings in the library mappers it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telnovan.huangmei.DataBinderMapperImpl());
  }
}
