/*
 * Intercepts each method annotated with Permission and checks its listed permissions against the
 * top activity. It either runs the method at once or first asks the user through a dialog and then
 * a runtime request. The single aspect instance is created in the static initializer and handed
 * out by aspectOf, which reports any failure kept from that step.
 */
package com.talnevo.bus.aop;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.talnevo.bus.manager.ActivityStackManager;
import com.talnevo.bus.utils.MPermissionUtils;
import com.iflytek.iflyapp.annotation.aspect.Permission;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 *  权限封装切面类
 *
 */
@Aspect
public class SysPermissionAspect {
    /**
     * Stays null if the static initializer failed, which hasAspect and aspectOf test.
     */
    public static SysPermissionAspect ajc$perSingletonInstance = null;

    
    /**
     * Matches execution of any method carrying Permission and binds that annotation so its value
     * list can be read.
     */
    @Around("execution(@com.iflytek.iflyapp.annotation.aspect.Permission * *(..)) && @annotation(permission)")
    public void aroundJoinPoint(final ProceedingJoinPoint joinPoint, final Permission permission) throws Throwable {
        // The cast assumes the top activity is an AppCompatActivity, since the dialog and checks
        // need one.
        final AppCompatActivity activity = (AppCompatActivity) ActivityStackManager.getInstance().getTopActivity();
        // With no activity or an empty permission list the intercepted method is skipped, not run.
        if( activity == null  || permission.value() == null || permission.value().length == 0 ){
            return;
        }

        /**
         * 有一个没有权限，就去获取权限
         */
        boolean isDenied = false;
        // One ungranted entry is enough: with two permissions and only the second missing,
        // isDenied is still set.
        for( int i = 0; i<permission.value().length; i++){
            if (ContextCompat.checkSelfPermission(activity , permission.value()[i]) != PackageManager.PERMISSION_GRANTED) {
                isDenied = true;
            }
        }

        if (isDenied) {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("为了应用可以正常使用，请您点击允许申请权限。")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The full list is requested with code 1, not only the missing
                            // entries, and the original call runs only from the granted callback.
                            MPermissionUtils.requestPermissionsResult(activity, 1, permission.value(), new MPermissionUtils.OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            try {
                                                joinPoint.proceed();
                                            } catch (Throwable throwable) {
                                                // This runs later inside a listener, outside the
                                                // intercepted call, so errors are printed and
                                                // dropped here.
                                                throwable.printStackTrace();
                                            }
                                        }
                                        @Override
                                        public void onPermissionDenied() {
                                            MPermissionUtils.showTipsDialog(activity);
                                        }
                                    });
                        }
                    }).create().show();
        } else {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // The already-granted path rethrows so the caller sees the method's exception.
                throw throwable;
            }
        }
    }


    /**
     *  aspectj 获取切面单例
     */
    public static SysPermissionAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.talnevo.bus.aop.SysPermissionAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    private static Throwable ajc$initFailureCause;

    private static void postClinit() {
        ajc$perSingletonInstance = new SysPermissionAspect();
    }
    static {
        try {
            postClinit();
        } catch (Throwable t) {
            ajc$initFailureCause = t;
        }
    }
}
