/*
 * One SensorEventListener handles four sensor types and shares its state through statics in
 * ReportUtils and SensorStepState. Gyroscope readings are compared with the previous reading, and
 * a jump above 1 on any axis is reported once per open ID, with the result kept in SpManager; the
 * readings are also integrated over time into gyroAngles. Step-detector and step-counter events
 * each call ReportUtils.reportStepOnce. Accelerometer samples go through peak detection with a
 * threshold that adapts to recent swing sizes, guarded by a lock on SensorStepState.class. init
 * must run before sensorManager or gyroSensor is used, and the enum holder provides the single
 * shared instance.
 */
package adinfo.parse.for_;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

/**
 * 传感器相关步数检测
 */
public class SensorStepCounter {

    /**
     * Built in the constructor. Every sensor it is registered for is routed through it.
     */
    public SensorEventListener listener;
    public Sensor gyroSensor;
    public SensorManager sensorManager;
    public boolean started = false;
    public boolean sampleCount = false;

    public float lastX = 0;
    public float lastY = 0;
    public float lastZ = 0;
    public float wasAbove = 0;
    public float peakValue = 0; // 波峰值
    public float valleyValue = 0; // 波谷值

    //陀螺仪步数检测
    public float[] gyroAngles = new float[3]; // 累积旋转角度
    /**
     * Holds the last gyroscope event timestamp in nanoseconds; 0 means no earlier gyroscope event
     * yet.
     */
    public long lastStepTimeGyro = 0; // 记录上次时间戳（纳秒）

    /**
     * stepCount counts step-detector events for this instance, and totalSteps holds the last
     * step-counter reading.
     */
    public int stepCount = 0; // 脚步数量
    public int totalSteps = 0; // 自开机以来的总步数

    public boolean hasStepDetector = false;
    public boolean hasStepCounter = false;

    // 上报时的陀螺仪角度（本次与上一次）
    public float gyroDegreesX = 0;
    public float gyroDegreesY = 0;
    public float gyroDegreesZ = 0;
    public float lastGyroDegreesX = 0;
    public float lastGyroDegreesY = 0;
    public float lastGyroDegreesZ = 0;

    /**
     * Takes the sensor manager and the gyroscope, which ScreenshotLifecycleObserver registers on
     * every resume.
     */
    public void init(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without a gyroscope.
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    public enum SensorStepCounterHolder {
        INSTANCE;

        public SensorStepCounter detector = new SensorStepCounter();
    }

    public SensorStepCounter() {
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                    String openId = MpsdkNativeUtils.openId;
                    // 已记录过陀螺仪异常的用户不再检测
                    int gyroFlag = TextUtils.isEmpty(openId) ? 0
                            : (Integer) SpManager.SingletonHolder.INSTANCE.manager.get("GRYO_" + openId, 0);
                    // The flag is stored under "GRYO_" plus the open ID. Once it is 1, the jump
                    // check is skipped for that user. With an empty open ID the flag reads 0, so
                    // the check runs but never stores anything.
                    if (1 != gyroFlag && event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                        // All-zero stored values mean no baseline yet, so the first reading only
                        // seeds it. A real reading of exactly 0,0,0 also resets the baseline.
                        if (ReportUtils.gyroX == 0 && ReportUtils.gyroY == 0 && ReportUtils.gyroZ == 0) {
                            ReportUtils.gyroX = event.values[0];
                            ReportUtils.gyroY = event.values[1];
                            ReportUtils.gyroZ = event.values[2];
                        } else {
                            if (event.values[0] != ReportUtils.gyroX || event.values[1] != ReportUtils.gyroY || event.values[2] != ReportUtils.gyroZ) {
                                // The change is measured against the previous reading, not an
                                // average. For example, x going from 0.2 to 1.5 gives changeX 1.3,
                                // which exceeds 1.
                                float changeX = event.values[0] - ReportUtils.gyroX;
                                float changeY = event.values[1] - ReportUtils.gyroY;
                                float changeZ = event.values[2] - ReportUtils.gyroZ;

                                ReportUtils.gyroX = event.values[0];
                                ReportUtils.gyroY = event.values[1];
                                ReportUtils.gyroZ = event.values[2];
                                if (Math.abs(changeX) > 1f || Math.abs(changeY) > 1f || Math.abs(changeZ) > 1f) {
                                    SdkLog.logInfo("common", "x:"+changeX+" , "+"y:"+ changeY+ " , "+"z:"+changeZ);
                                    // Only with an open ID is the flag persisted and event "17"
                                    // reported, so the report is sent once per user.
                                    if (!TextUtils.isEmpty(openId)) {
                                        SpManager.SingletonHolder.INSTANCE.manager.put("GRYO_" + openId,1);
                                        ReportUtils.reportDefaultEvent("17", "", "");
                                    }
                                }
                            }
                        }
                    }

                    // 陀螺仪步数检测
                    if (lastStepTimeGyro != 0) {
                        // Nanoseconds are turned into seconds, so 20,000,000 ns becomes 0.02 s,
                        // and each axis adds rate times that interval.
                        float dt = event.timestamp - lastStepTimeGyro;
                        float dtSeconds = dt * 0.000000001f; // 转换为秒

                        // 累积旋转角度
                        gyroAngles[0] += event.values[0] * dtSeconds; // X轴绕度
                        gyroAngles[1] += event.values[1] * dtSeconds; // Y轴绕度
                        gyroAngles[2] += event.values[2] * dtSeconds; // Z轴绕度

                        // 将弧度转换为角度
                        float angleChangeX = (float) Math.toDegrees(gyroAngles[0]);
                        float angleChangeY = (float) Math.toDegrees(gyroAngles[1]);
                        float angleChangeZ = (float) Math.toDegrees(gyroAngles[2]);
                    }
                    // The timestamp is updated on every gyroscope event, so the first event only
                    // seeds it and the next one starts the integration.
                    lastStepTimeGyro = event.timestamp; // 更新时间戳
                } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                        SdkLog.logInfo("common", "检查到步数变化");
                    // 每次检测到一步+1
                    if (event.values[0] == 1.0f) {
                        stepCount++;
                        ReportUtils.reportStepOnce();
                    }
                    SdkLog.logInfo("common", String.format("设备检测到您当前走了%d步，自开机以来总数为%d步", stepCount, totalSteps));
                } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                    // The step counter reports a running total since boot.
                    int total = (int) event.values[0];
                    SdkLog.logInfo("common", "检查到总步数：total step = " + total);
                    // Each increase triggers one report however large it is, so 100 then 105 gives
                    // a single report. The first reading, while totalSteps is 0, only seeds the
                    // value. A smaller reading only reseeds it.
                    if (totalSteps > 0 && totalSteps < total) {
                        ReportUtils.reportStepOnce();

                    }
                    totalSteps = total;
                    SdkLog.logInfo("common", String.format("设备检测到您当前走了%d步，自开机以来总数为%d步", stepCount, totalSteps));
                } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    float threshold = 0 ;//加速度阈值

                    // All SensorStepState statics are read and written under this class lock.
                    synchronized (SensorStepState.class) {

                        float accelerationSquareRoot = (float) Math.sqrt(Math.pow(event.values[0], 2)
                                + Math.pow(event.values[1], 2)
                                + Math.pow(event.values[2], 2)
                        );
                        SensorStepState.lastMagnitude = accelerationSquareRoot;
                        long timeInterval;
                        float swing = 0;
                        // The first sample only seeds prevMagnitude. The return leaves
                        // onSensorChanged altogether.
                        if (SensorStepState.prevMagnitude == 0) {
                            SensorStepState.prevMagnitude = accelerationSquareRoot;
                            return;
                        }
                        SensorStepState.wasAbove = SensorStepState.isAbove;
                        if (accelerationSquareRoot >= SensorStepState.prevMagnitude) {
                            SensorStepState.isAbove = true;
                            SensorStepState.risingCount++; //处于上升期加速度越来越大
                        } else {
                            // On the first falling sample, fallingCount records how many rising
                            // samples came just before the peak.
                            SensorStepState.fallingCount = SensorStepState.risingCount; //高点之前连续上升的次数
                            SensorStepState.risingCount = 0; //重置上升期变量
                            SensorStepState.isAbove = false;
                        }

                        boolean hasStep = false;
                        // A step is a peak that follows at least two rising samples and lies in
                        // [11, 19.6). For example, magnitudes 10, 11, 12.5, 12 give rises of 1 and
                        // 2, then a fall with fallingCount 2 and peak 12.5.
                        if (!SensorStepState.isAbove && SensorStepState.wasAbove
                                && SensorStepState.fallingCount >= 2 && SensorStepState.prevMagnitude >= 11 && SensorStepState.prevMagnitude < 19.6) { //当前一次加速度是一个局部峰值
                            hasStep = true;
                            SensorStepState.peakValue = SensorStepState.prevMagnitude;
                        } else if (!SensorStepState.wasAbove && SensorStepState.isAbove) { //当前一次加速度是一个局部谷值
                            //记录谷值
                            SensorStepState.valleyValue = SensorStepState.prevMagnitude;
                        }

                        if (hasStep) { //存在步子
                            // previousStepTime is taken from lastStepTime before either block
                            // below can move it.
                            SensorStepState.previousStepTime = SensorStepState.lastStepTime;
                            //当前步距离上一步200ms~2000ms且波峰波谷差不小于阈值
                                SensorStepState.stepTime =  System.currentTimeMillis();
                                timeInterval = SensorStepState.stepTime - SensorStepState.previousStepTime;
                            // The step is counted only if it comes 200 to 2000 ms after the
                            // previous one and the peak minus the last valley reaches the current
                            // adaptive threshold.
                            if (timeInterval >= 200 && SensorStepState.peakValue - SensorStepState.valleyValue >= SensorStepState.threshold
                                                && timeInterval <= 2000) {
                                    SensorStepState.lastStepTime = SensorStepState.stepTime;
                                    SdkLog.logInfo("common","加速度 average = " + SensorStepState.lastMagnitude);
                                    SensorStepState.tempStepCount++; //阈值通过且在时间范围内计步
                                    SdkLog.logInfo("common","加速度 TEMP_STEP:" + SensorStepState.tempStepCount);
                                    ReportUtils.reportStepOnce();
                                }
                            // This block runs independently of the counting above. Any swing of at
                            // least 1.7 that is 200 ms or more after the previous step moves
                            // lastStepTime and feeds the threshold samples, even if the step was
                            // not counted.
                            if (SensorStepState.stepTime - SensorStepState.previousStepTime >= 200) {
                                swing = SensorStepState.peakValue - SensorStepState.valleyValue;
                                if (swing >= 1.7) { //幅度大于1.7
                                    SensorStepState.lastStepTime = SensorStepState.stepTime;
                                    threshold = SensorStepState.threshold;
                                    // The first five swings only fill the window. After that, the
                                    // average of the five stored swings, taken before the new one
                                    // is added, chooses a tier. For example, swings 5, 6, 7, 6, 6
                                    // average 6, which gives 2.3. The oldest swing is then shifted
                                    // out.
                                    if (SensorStepState.sampleIndex < 5) {
                                        SensorStepState.samples[SensorStepState.sampleIndex++] = swing; //采样阈值
                                    } else {
                                        float average = 0f;
                                        for (int i = 0; i < 5; i++) {
                                            average += SensorStepState.samples[i];
                                        }
                                        average = average / 5.0f;
                                        if (average >= 8) {
                                            threshold = 4.3f;
                                        }else if (average >= 7 && average < 8) {
                                            threshold = 3.3f;
                                        } else if (average >= 4 && average < 7) {
                                            threshold = 2.3f;
                                        } else if (average >= 3 && average < 4) {
                                            threshold = 2f;
                                        } else {
                                            threshold = 1.7f;
                                        }
                                        for (int i = 1; i < 5; i++) {
                                            SensorStepState.samples[i - 1] = SensorStepState.samples[i];
                                        }
                                        SensorStepState.samples[4] = swing;
                                    }
                                    SensorStepState.threshold = threshold;
                                }
                            }
                        }
                        // Every sample after the first becomes the reference for the next rising
                        // or falling comparison.
                        SensorStepState.prevMagnitude = accelerationSquareRoot;
                    }
                    }
                }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
    }
}
