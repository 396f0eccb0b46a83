/*
 * Stand-in for android.databinding.DataBinderMapperImpl, the per-app entry point that the data
 * binding 3.x compiler generates (absent here: the bindings are checked in and not generated). It
 * maps nothing itself and names the app's checked-in mapper as its dependency.
 */
package android.databinding;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.<DataBinderMapper>singletonList(new fr.fensavo.etudeseco.DataBinderMapperImpl());
    }
}
