/*
 * Receives the tag request's response for EditTagLabelDialog and passes it to the builder's
 * listener, if one is set.
 */
package app.dialogs;

import com.android.module_core.net.HttpObserver;
import com.brirafen.solar.ui.rescue.model.entity.TagLabelListEntity;

public class TagLabelObserver extends HttpObserver {

    public final EditTagLabelDialog dialog;
    public final EditTagLabelDialog.EditTagLabelDialogBuilder builder;

    public TagLabelObserver(EditTagLabelDialog dialog, EditTagLabelDialog.EditTagLabelDialogBuilder builder) {
        super();
        this.dialog = dialog;
        this.builder = builder;
    }

    /**
     * When no listener is set, the result is dropped.
     */
    public void notifyListener(TagLabelListEntity associatedListBean) {
        if (null != builder.listener) {
            builder.listener.onTagLabelSelected(associatedListBean);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The raw response object is cast to TagLabelListEntity before being passed on.
        notifyListener((TagLabelListEntity) o);
    }
}
