/*
 * Runnable holding one MyApplication; each run calls MyApplication.setReady on it with false, and
 * it reads no other state and returns nothing.
 */
package unnamed;

import cn.zhui.client2965108.MyApplication;

public final class ApplicationStartupTask implements Runnable {
    
    private MyApplication application;
    
    /**
     * Constructor.
     * 
     * @param application container
     */
    public ApplicationStartupTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        MyApplication.setReady(application, false);
    }

}
