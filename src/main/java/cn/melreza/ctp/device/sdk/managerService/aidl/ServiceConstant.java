/*
 * Groups integer constants for device services: LED colors, result codes for system and camera
 * firmware upgrades, and a firmware type selector. In both result code groups 0 means success and
 * failures are negative. The same number means different things in different groups, so a caller
 * must know which group a value came from.
 */
package cn.melreza.ctp.device.sdk.managerService.aidl;

/**
 * 基础枚举类
 */

public class ServiceConstant {

    public static class LEDType {
        /**
         * LED values start at 1, so 0 is not one of the listed colors.
         */
        public static final int LED_BLUE = 1;
        public static final int LED_YELLOW = 2;
        public static final int LED_GREEN = 3;
        public static final int LED_RED = 4;
    }

    public static class SystemFirmwareErrorCode {
        public static final int CODE_OK = 0;
        /**
         * -1 here means the file does not exist, while the same -1 in CameraFirmwareErrorCode
         * means initialization failed.
         */
        public static final int CODE_FILE_NOT_EXISTS = -1;
        public static final int CODE_VERIFY_FAILED = -2;
        public static final int CODE_IO_EXCEPTION = -3;
        public static final int CODE_UNKNOWN = -4;
    }

    public static class CameraFirmwareErrorCode {
        public static final int CODE_OK = 0;
        public static final int CODE_INIT_FAILED = -1;
        public static final int CODE_LOAD_CONFIG_FAILED = -2;
        public static final int CODE_NO_FOUND_DEVICE = -3;
        public static final int CODE_REBOOT_FAILED = -4;
        public static final int CODE_LOADER_SWITCH_FAILED = -5;
        public static final int CODE_FILE_COPY_FAILED = -6;
        public static final int CODE_OPEN_CAMERA_FAILED = -7;
        public static final int CODE_FILE_NOT_FOUND = -8;
        /**
         * These two camera codes sit apart from the -1 to -8 run, and -100 is listed before -99.
         */
        public static final int CODE_UPGRADED_VERSION_NOT_MATCH = -100;
        public static final int CODE_WRITE_AUTH_FAILED = -99;
    }

    public static class FirmwareType {
        public static final int SYSTEM_FIRMWARE = 0;
        public static final int CAMERA_FIRMWARE = 1;
    }


}
