package dev.imaster.mcpe.permission;

import android.support.v4.app.Fragment;

/**
 * 需要运行时权限的 Fragment 的基类
 */
public class BasePermissionFragment extends Fragment {
}
