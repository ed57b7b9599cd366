/*
 * Immutable lookup key that identifies a session by name, uid and pid. Two keys are equal only
 * when all three match, and hashCode combines the same fields, so keys behave correctly in hash
 * maps.
 */
package com.hihonor.gamecenter.fallback.core.session;

import java.util.Objects;

public final class SessionKey {
    private final String name;
    private final int pid;
    private final int uid;

    public SessionKey(String name, int uid, int pid) {
        this.name = name;
        this.uid = uid;
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "name:" + this.name + ",uid:" + this.uid + ",pid:" + this.pid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionKey)) {
            return false;
        }
        SessionKey sessionKey = (SessionKey) obj;
        if (!Objects.equals(this.name, sessionKey.name) || this.uid != sessionKey.uid || this.pid != sessionKey.pid) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null name hashes as 0. For example, a null name with uid 1 and pid 2 gives (0 + 1) *
        // 31 + 2 = 33.
        int result = (name == null ? 0 : name.hashCode()) * 31;
        return ((result + this.uid) * 31) + this.pid;
    }
}
