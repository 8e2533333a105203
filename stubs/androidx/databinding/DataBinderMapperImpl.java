// Stand-in for the data-binding compiler's generated androidx.databinding.DataBinderMapperImpl:
// the app's mapper (com.dordato.weldevikWideEvo.DataBinderMapperImpl), added by name so that it
// is loaded from the class path when the first binding is asked for.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dordato.weldevikWideEvo");
    }
}
