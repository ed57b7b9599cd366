/*
 * Records each System.exit status and throws instead of exiting. checkPermission allows everything
 * else, so installing the guard blocks nothing but exits.
 */
package com.hn.testing;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps System.exit from ending the test run: it records the status and throws instead. It sits
 * outside the packages that Robolectric instruments, so its checks do not call back into them.
 */
public final class ExitGuard extends SecurityManager {
    public final List<Integer> exits = new ArrayList<>();

    @Override
    public void checkExit(int status) {
        exits.add(status);
        // Throwing is what stops the exit, so the caller must catch this SecurityException.
        throw new SecurityException("exit " + status);
    }

    @Override
    public void checkPermission(Permission perm) {
    }
}
