package com.bravatro.assemble.activity;

import c.y.l.m.mysetting.permissionmanager.CylSystemPermissionManagerActivity;

/**
 * 权限设置, reached from the meet page: the same permission list as the settings entry.
 */
public class PermissionSettingCylActivity extends CylSystemPermissionManagerActivity {
}
