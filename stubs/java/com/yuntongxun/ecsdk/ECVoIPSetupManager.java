package com.yuntongxun.ecsdk;

/**
 * Stand-in for the IM SDK's VoIP setup type (the SDK itself is closed): only the camera rotation
 * choice the vendored capture views pass on.
 */
public interface ECVoIPSetupManager {

	enum Rotate {
		ROTATE_AUTO
	}
}
