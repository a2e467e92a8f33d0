/*
 * Event types shared across modules. Empty classes are bare signals, while RefreshMine,
 * RefreshVehicleList and ChangeVehicleListTag each carry one value for the receiver.
 */
package com.bravivo.tuyida.common.eventbus;

/**
 * 1. 开发人员只需要在模块内改变，则使用模块事件
 * 2. 模块间需要相互影响，则使用公共事件，所有的事件都放到此类
 */
public class MyEvent {

    public static class Logout {
    }

    public static class RefreshMine {
        /**
         * Has no constructor argument, so it stays false until setVehicleBind is called.
         */
        boolean vehicleBind;

        public boolean isVehicleBind() {
            return vehicleBind;
        }

        public void setVehicleBind(boolean vehicleBind) {
            this.vehicleBind = vehicleBind;
        }
    }


    public static class RefreshVehicleList {
        boolean personal;

        public RefreshVehicleList(boolean personal) {
            this.personal = personal;
        }

        public boolean isPersonal() {
            return personal;
        }
    }


    public static class ChangeVehicleListTag {
        /**
         * Fixed at construction and not range-checked here.
         */
        private int index;

        public ChangeVehicleListTag(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }


    public static class ChangePhoneNumber {
    }


    public static class RefreshModule {
    }

}
