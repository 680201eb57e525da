/*
 * Starts the shake detector that CShakeView returns for the view given at construction.
 */
package unnamed;

import cn.zhui.client2965108.view.CShakeView;

public class CShakeHelper {
	public final CShakeView view;
	public CShakeHelper(final CShakeView view){
		this.view = view;
	}
	public void start(){
		CShakeView.getShakeDetector(view).start();
	}
}
