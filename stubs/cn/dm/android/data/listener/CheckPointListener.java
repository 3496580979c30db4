package cn.dm.android.data.listener;

import cn.dm.android.model.ErrorInfo;
import cn.dm.android.model.Point;

/**
 * Stand-in for the Domob offer wall SDK (an ad service, not rebuilt here): the answer to a points
 * check or spend.
 */
public interface CheckPointListener {
	public void onResponse(Point data);
	public void onError(ErrorInfo errorInfo);
}
