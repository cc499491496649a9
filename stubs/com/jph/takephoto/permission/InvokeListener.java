// Stands in for TakePhoto's InvokeListener (com.jph.takephoto.permission): asked before each call on a
// bound TakePhoto whether its permissions are there (see PermissionManager.checkPermission).
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
