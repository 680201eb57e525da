/*
 * Mutable pair of two public strings, set by the constructor.
 */
package unnamed;

import cn.zhui.client2965108.view.ActionView;

//  字符串对
public final class StringPair
{
	public StringPair( ActionView view, String first, String second )
	{
		this.first = first;
		this.second = second;
	}

	public String first;
	public String second;
}
