/*
 * Module record identified only by its uid.
 */
package com.bravivo.tuyida.data.bean;

public class ModuleInfo {
    public String uid;
}
