package com.evvemex.home.model;

/**
 * 首页"医生说"的视频，键与 Type.VodidsDTO 相同
 */
public class UserDoctor extends Type.VodidsDTO {
}
