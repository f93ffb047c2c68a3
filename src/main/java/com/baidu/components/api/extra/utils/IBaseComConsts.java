package com.baidu.components.api.extra.utils;

import android.app.AppGlobals;
import android.content.Context;

public interface IBaseComConsts {

	/** The running application's context, read when this field is first used. */
	Context APP_CONTEXT = AppGlobals.getInitialApplication();
}
