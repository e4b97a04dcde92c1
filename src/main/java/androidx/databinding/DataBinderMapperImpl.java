package androidx.databinding;

/**
 * What the data binding compiler generates for the app: DataBindingUtil's mapper, handing on to
 * the app module's mapper (which adds those of module_core, module_conn and the libraries).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brirafen.solar.DataBinderMapperImpl());
  }
}
