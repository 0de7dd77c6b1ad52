// Stand-in for the class the data-binding compiler generates into an app (androidx.databinding.DataBinderMapperImpl):
// it adds the app's own mapper, com.seltavik.ld.lang.DataBinderMapperImpl, found by its class name.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.seltavik.ld.lang");
    }
}
