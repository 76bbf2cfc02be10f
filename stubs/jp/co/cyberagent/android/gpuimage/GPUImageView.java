package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for GPUImage's GPUImageView: shows its GPUImage's picture as it is and keeps the filter set on it. */
public class GPUImageView extends ImageView {
    private final GPUImage gpuImage;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
        gpuImage.view = this;
    }

    public GPUImage getGpuImage() {
        return gpuImage;
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
    }

    public j.a.a.a.a.g.c_2 getFilter() {
        return gpuImage.filter;
    }

    public void setFilter(j.a.a.a.a.g.c_2 filter) {
        gpuImage.setFilter(filter);
    }
}
