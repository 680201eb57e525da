package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2965108.ImageViewDialogActivity;
import cn.zhui.client2965108.ImageViewerActivity;

/**
 * Click listener that replaces the dialog activity with the full image viewer. It starts
 * ImageViewerActivity with the dialog's source id under the SourceID extra, then finishes the
 * dialog.
 */
public final class OpenViewerClickListener implements View.OnClickListener {

    private ImageViewDialogActivity activity;

    /**
     * Constructor.
     * 
     * @param activity container
     */
    public OpenViewerClickListener(final ImageViewDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(activity,
                ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
        activity.startActivity(intent);
        // Finishing after the start puts the viewer in the dialog's place in the back stack.
        activity.finish();
    }

}
