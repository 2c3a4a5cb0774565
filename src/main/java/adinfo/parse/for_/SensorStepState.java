package adinfo.parse.for_;

/**
 * State of the accelerometer step detection in SensorStepCounter, guarded by this class's lock.
 */
public class SensorStepState {

    /** The latest acceleration magnitude. */
    public static float lastMagnitude = 0;
    /** The previous acceleration magnitude; 0 until the first sample. */
    public static float prevMagnitude = 0;
    /** Whether the previous sample was rising. */
    public static boolean wasAbove = false;
    /** Whether the current sample is rising. */
    public static boolean isAbove = false;
    /** Rising samples in a row so far. */
    public static int risingCount = 0;
    /** Rising samples in a row before the last peak. */
    public static int fallingCount = 0;
    public static float peakValue = 0;
    public static float valleyValue = 0;
    public static long stepTime = 0;
    public static long lastStepTime = 0;
    public static long previousStepTime = 0;
    /** The peak-to-valley swing a step needs; adapted from the last five swings. */
    public static float threshold = 2.0f;
    public static int tempStepCount = 0;
    public static int sampleIndex = 0;
    public static float[] samples = new float[5];
}
