package jp.co.cyberagent.android.gpuimage.filter;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for GPUImage's GPUImageFilterGroup: its filters in order, and p, the glitch filter type it was made for. */
public class GPUImageFilterGroup extends GPUImageFilter {
    public final List<j.a.a.a.a.g.c_2> filters = new ArrayList<>();
    public String p;

    public void addFilter(j.a.a.a.a.g.c_2 filter) {
        filters.add(filter);
    }
}
