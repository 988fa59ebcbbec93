package app.avatar;

import android.view.ViewTreeObserver;

import com.tencent.connect.avatar.ImageActivity;

/**
 * Runs once after the image view's first layout pass, then hands the
 * resulting value to the activity.
 */
public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final ImageActivity activity;
	public ImageLayoutListener(ImageActivity imageActivity)
	{
		activity = imageActivity;
	}
    @Override
	public final void onGlobalLayout()
	{
		// Detaching first makes this run only once, since global layout callbacks otherwise fire
		// again on every later layout pass of the tree.
		activity.q.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		final ImageActivity  imageActivity = activity;
		imageActivity.n=imageActivity.g.a();
        imageActivity.d.a(imageActivity.n);
	}
}
