/*
 * SessionDispatcher looks up an implementation by API name, and returns whatever prepareSession
 * gives back as the caller's response.
 */
package com.hihonor.gamecenter.fallback.core.dispatch;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;

/** Handles one API for a game client, with its session. */
public interface RequestHandler {
    Response prepareSession(RequestWithSession request);
}
