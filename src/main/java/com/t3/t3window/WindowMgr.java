/*
 * Keeps windows in a vector whose index is the window's handle. A removed slot is set to null and
 * its index queued, and `addWindow` reuses queued indices before growing the vector.
 */
package com.t3.t3window;

import com.t3.t3opengl.log;

import java.util.LinkedList;
import java.util.Vector;

//窗口管理器类
public class WindowMgr {
    /**
     * 100 is only the initial capacity; `size()` starts at 0, which makes the first handle 0.
     */
    Vector<Window> d_window = new Vector<Window>(100);  //窗口队列
    LinkedList<Integer> d_null_window = new LinkedList<Integer>();
    //加入一个新窗口
    public int addWindow(Window pWindow)
    {
        if (pWindow != null)
        {
            // A window that already has a handle logs both errors and gets -1.
            if (pWindow.d_handle == -1) //此窗口尚未被指定句柄
            {
                if (d_null_window.size() > 0) //找到可以填充的句柄
                {
                    // Freed handles come back oldest first. After removing 3 and then 5, the next
                    // two adds get 3 and then 5.
                    int null_h = d_null_window.get(0);
                    pWindow.d_handle = null_h;
                    d_window.set(d_null_window.get(0), pWindow);
                    d_null_window.remove(0);
                    return null_h;
                }
                else //没有的话新申请
                {
                    int h = d_window.size();
                    pWindow.d_handle = h;
                    d_window.add(pWindow);
                    return h;
                }
            }
            else
            {
                log.e("handle null and void!!!");
            }
        }
        log.e("NULL Window!!!!");

        return -1;
    }
    //取得窗口指针
    public Window getWindow(int handle)
    {
        // A handle outside 0 to `size()-1` makes `Vector.get` throw, and a freed handle returns
        // null.
        Window p= d_window.get(handle);
        if (p == null)
        {
            log.e("not found handle:"+handle+"window!!!!");
        }
        return p;
    }
    //删除窗口
    public void removeWindow(int handle)
    {
        Window pWindow = d_window.get(handle);
        if (pWindow != null)
        {
            // The window is signalled with WINDOW_EVENT_DELETE before its slot is cleared, while the handle
            // still maps to it.
            pWindow.event_signal(Window.WINDOW_EVENT_DELETE);

            // The slot is nulled, not removed, so the indices of other handles don't shift.
            d_window.set(handle,null);
            pWindow.d_handle = -1;
            d_null_window.add(handle);
        }
    }
}
