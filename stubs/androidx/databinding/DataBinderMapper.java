// Stand-in for androidx.databinding:databinding-runtime (not served here): DataBinderMapper, which the app's generated
// com.seltavik.ld.lang.DataBinderMapperImpl extends to make the binding of a layout's root view.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
