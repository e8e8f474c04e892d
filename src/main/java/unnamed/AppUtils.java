/*
 * Static helpers for an Android game: turning drawable resources into bitmaps of a target size,
 * rounding bitmap corners, formatting numbers, checking files and directories, and testing network
 * state and touch position. The bitmap loaders share one path. Each looks up the drawable id by
 * name through the static context and decodes a subsampled copy with decodeSampledBitmap and
 * calculateInSampleSize. It then draws that copy centred and stretched through a Matrix onto a new
 * bitmap of the target size, using the shared filtering paint. The static context is set only by
 * the Context constructor, so an AppUtils(Context) must be built before any loader or
 * isPlayStoreInstalled runs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Random;

public class AppUtils {

    /**
     * Static and assigned only in AppUtils(Context); every loader dereferences it, so calling one
     * before that constructor throws NullPointerException.
     */
    private static Context context;
    /**
     * Starts at 0 and nextSequence pre-increments it, so the first value handed out is 1.
     */
    public static int sequence;
    /**
     * Both counters are set back to 0 by every constructor through resetState.
     */
    public static int nextCountryIndex = 0, nextCardIndex = 0;
    public static Random random = new Random();
    /**
     * FILTER_BITMAP_FLAG gives filtered sampling when the loaders draw stretched bitmaps;
     * resetState also turns on anti-aliasing for this one shared instance.
     */
    private static Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
   
    /**
     * Pattern "#" prints no fraction digits and rounds half-even, so 2.5 gives "2" and 3.5 gives
     * "4".
     */
    private static DecimalFormat wholeFormat = new DecimalFormat(
                    "#");
    /**
     * Up to two fraction digits with trailing zeros dropped, so 3.10 prints as "3.1" and 4.0 as
     * "4".
     */
    private static DecimalFormat twoDecimalFormat = new DecimalFormat(
                    "#.##");
    private static DecimalFormat kbFormat = new DecimalFormat("#.#### KB");
    private static DecimalFormat mbFormat = new DecimalFormat("#.#### MB");
    /**
     * Package-private; groups by thousands with no fraction, so 12345.6 prints as "12,346".
     */
    static DecimalFormat groupedFormat = new DecimalFormat("#,###");
    private static NumberFormat groupedIntFormat = new DecimalFormat(
	            "###,###,###");

    private static long startNanos = System.nanoTime();
    private static double accumulator = 0;
    private static int tick = 0;

    public AppUtils() {
	resetState();
    }

    /**
     * Stores c in the static field, so the context passed most recently is the one every later
     * static loader uses.
     */
    public AppUtils(Context c) {
	context = c;

	resetState();
    }

    /**
     * Reads the static context, so it needs AppUtils(Context) to have run first; the package list
     * is requested with the GET_UNINSTALLED_PACKAGES flag.
     */
    public boolean isPlayStoreInstalled() {

	boolean googlePlayAvailable = false;

	List<PackageInfo> packs = context.getPackageManager()
		.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

	// walk through installed packages
	for (int i = 0; i < packs.size(); i++) {
	    PackageInfo p = packs.get(i);

	    // Substring match, so any package whose name merely contains com.android.vending also
	    // counts, and the scan stops at the first hit.
	    if (p.packageName.contains("com.android.vending")) {
		googlePlayAvailable = true;
		return googlePlayAvailable;
	    }
	}
	return googlePlayAvailable;
    }

    /**
     * Works on bounds filled in by a bounds-only decode. It subtracts 100 from each side, then
     * divides the smaller trimmed side by its requested size and rounds to nearest. Example: a
     * 1100x700 image with request 500x300 trims to 1000x600; width is larger, so the result is
     * round(600/300) = 2.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
	    int reqWidth, int reqHeight) {
	// Raw height and width of image
	final int height = options.outHeight - 100;
	final int width = options.outWidth - 100;
	int inSampleSize = 1;
	
	if (height > reqHeight || width > reqWidth) {
	    if (width > height) {
		inSampleSize = Math.round((float) height / (float) reqHeight);
	    } else {
		inSampleSize = Math.round((float) width / (float) reqWidth);
	    }
	}
	return inSampleSize;
    }

    /**
     * Used for scaling large pictures in order to save ram.
     * 
     * @param res
     * @param resId
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private static Bitmap decodeSampledBitmap(Resources res, int resId,
	    int reqWidth, int reqHeight) {
	// Decodes in two passes so the full-size pixels are never allocated just to learn the image
	// size.
	Bitmap resizedBitmap = null;
	final BitmapFactory.Options options = new BitmapFactory.Options();
	// With inJustDecodeBounds set, decodeResource fills only outWidth and outHeight and returns no
	// pixels.
	options.inJustDecodeBounds = true;
	BitmapFactory.decodeResource(res, resId, options);
	options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	
	// Must be cleared before the second decode, or that call would again return no bitmap.
	options.inJustDecodeBounds = false;
	resizedBitmap = BitmapFactory.decodeResource(res, resId, options);	
	return resizedBitmap;
    }

    /**
     * Returns a copy of the bitmap with rounded corners. The radius is a
     * percent of the width (scaleType 1) or of the height.
     * 
     * @param bitmap
     * @param pixels
     * @param scaleType
     * @return
     */
    public static Bitmap roundCorners(Bitmap bitmap, float pixels,  int scaleType) {
	// Output is always ARGB_8888 so the cut-away corners can hold transparency.
	Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(output);
	final int color = 0xff424242;
	final Paint paint = new Paint();
	final Rect rect = new Rect(0, 0, bitmap.getWidth(),bitmap.getHeight());
	final RectF rectF = new RectF(rect);
	
	if(scaleType == 1){
	    // Radius is a percent of one side: width 200, pixels 10 and scaleType 1 give a radius of
	    // 20 pixels.
	    pixels = (bitmap.getWidth()/100f)*pixels;
	}else{
	    pixels = (bitmap.getHeight()/100f)*pixels;
	}

	paint.setAntiAlias(true);
	// Clears to fully transparent so everything outside the rounded shape stays see-through.
	canvas.drawARGB(0, 0, 0, 0);
	paint.setColor(color);
	canvas.drawRoundRect(rectF, pixels, pixels, paint);
	// SRC_IN keeps source pixels only where the rounded mask is opaque, so the mask's colour never
	// shows, only its shape.
	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	canvas.drawBitmap(bitmap, rect, rect, paint);
	return output;
    }

    /**
     * Rounds each edge inward to whole pixels, giving the largest integer rect inside the input:
     * (0.3, 1.7, 10.8, 5.2) becomes (1, 2, 10, 5).
     */
    public static RectF roundOutRect(RectF rect) {
	RectF r = new RectF();
	r.left = AppUtils.ceil(rect.left);
	r.top = AppUtils.ceil(rect.top);
	r.right = AppUtils.floor(rect.right);
	r.bottom = AppUtils.floor(rect.bottom);
	return r;
    }

    public static float ceil(float x) {
	return (float) Math.ceil(x);
    }

    public static float floor(float x) {
	return (float) Math.floor(x);
    }

    /**
     * Checks if a file exists at the given location.
     * 
     * @param fullPath
     * @return
     */
    public static boolean fileExists(String fullPath) {
	boolean exists = false;
	File f = new File(fullPath);
	if (f.exists()) {
	    exists = true;
	}

	return exists;
    }

    /**
     * Creates the directory if it does not exist yet.
     * 
     * @param path
     * @return True if the directory already exists.
     */
    public static boolean ensureDirectory(String path) {
	File file = new File(path);
	if (file.isDirectory()) {
	    return true;
	}
	/*
	 * Create the new path
	 */
	file.mkdirs();
	System.out.println("Created directory: " + path);
	return false;
    }

    public static int nextSequence() {
	sequence += 1;
	return sequence;
    }

    /**
     * Runs from both constructors; the fields are static, so each new AppUtils resets them for all
     * callers.
     */
    private void resetState() {
        nextCountryIndex = nextCardIndex = 0;
        paint.setAntiAlias(true);
    }

    /**
     * devWidth and devHeight are target sizes in pixels; the resource is found by its name under
     * the drawable type.
     */
    public static Bitmap loadBitmapScaled(String fileName, double devWidth , double devHeight) {
	int id = context.getResources().getIdentifier(fileName, "drawable",
		context.getPackageName());


	BitmapFactory.Options option = new BitmapFactory.Options();
	option.inJustDecodeBounds = true;
	option.inDither = false;

	BitmapFactory.decodeResource(context.getResources(), id, option);

	
	// Resulting bitmap.
	Bitmap resizedBitmap = Bitmap.createBitmap((int)Math.round(devWidth), (int)Math.round(devHeight), Bitmap.Config.ARGB_8888);

	// Decoding subsampled first keeps memory near the target size before the exact stretch below.
	Bitmap bmRes = decodeSampledBitmap(context.getResources(), id, (int)Math.round(devWidth), (int)Math.round(devHeight));


	// The two scale factors stretch the decoded image to fill the target exactly, ignoring aspect
	// ratio: a 400x300 target and a 200x200 decode give 2.0 and 1.5.
	double scaleX = devWidth / bmRes.getWidth();
	double scaleY = devHeight / bmRes.getHeight();
	
	double cx = devWidth * 0.5f;
	double cy = devHeight * 0.5f;

	Matrix matrix = new Matrix();
	matrix.setScale((float)scaleX, (float)scaleY, (float)cx, (float)cy);
	Canvas canvas = new Canvas(resizedBitmap);
	canvas.setMatrix(matrix);
	// The top-left point centres the bitmap on the target centre, and the matrix scales about that
	// same centre, so the stretched edges land on the target edges; getWidth()/2 is integer
	// division.
	canvas.drawBitmap(bmRes, (float) (cx - bmRes.getWidth() / 2), (float) (cy - bmRes.getHeight() / 2), paint);
	return resizedBitmap;
    }

    /**
     * Loads a scaled bitmap using percents of the screen dimension.
     * scaleType 1 creates an RGB_565 bitmap.
     * 
     * @param fileName
     * @param devWidth
     * @param devHeight
     * @param scaleType
     * @return
     */
    public static Bitmap loadBitmapPercent(String fileName, double devWidth , double devHeight, int scaleType) {
	// devWidth and devHeight are percents of GameView.screenSize; after conversion the method
	// follows the same path as loadBitmapScaled.
	int id = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
	BitmapFactory.Options option = new BitmapFactory.Options();
	option.inJustDecodeBounds = true;
	option.inDither = false;

	BitmapFactory.decodeResource(context.getResources(), id, option);
	// Resulting bitmap.
	
	double widthPercent = GameView.screenSize.x / 100f * devWidth;
	double heightPercent = GameView.screenSize.y / 100f * devHeight;
	devWidth = widthPercent;
	devHeight = heightPercent;
	Bitmap resizedBitmap;
	
	if(scaleType == 1){
	    // RGB_565 stores no alpha and uses 2 bytes per pixel instead of 4.
	    resizedBitmap = Bitmap.createBitmap((int)Math.round(devWidth), (int)Math.round(devHeight), Bitmap.Config.RGB_565);
	}else{
	    resizedBitmap = Bitmap.createBitmap((int)Math.round(devWidth), (int)Math.round(devHeight), Bitmap.Config.ARGB_8888);
	}
	Bitmap bmRes = decodeSampledBitmap(context.getResources(), id, (int)Math.round(devWidth), (int)Math.round(devHeight));

	double scaleX = devWidth / bmRes.getWidth();
	double scaleY = devHeight /  bmRes.getHeight();	
	double cx = devWidth * 0.5f;
	double cy = devHeight * 0.5f;
	Matrix matrix = new Matrix();
	matrix.setScale((float)scaleX, (float)scaleY, (float)cx, (float)cy);
	Canvas canvas = new Canvas(resizedBitmap);
	canvas.setMatrix(matrix);
	canvas.drawBitmap(bmRes, (float) (cx - bmRes.getWidth() / 2), (float) (cy - bmRes.getHeight() / 2), paint);
	return resizedBitmap;
    }
    /**
     * Loads a bitmap scaled to the given width (scaleType 1) or height,
     * keeping its aspect ratio.
     * @param fileName
     * @param dev
     * @param scaleType
     * @return
     */
    public static Bitmap loadBitmapFit(String fileName, double dev, int scaleType) {
 	int id = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
 	
 	BitmapFactory.Options option = new BitmapFactory.Options();
 	option.inJustDecodeBounds = true;
 	option.inDither = false;
 	BitmapFactory.decodeResource(context.getResources(), id, option);
 	
 	double width;
 	double height;
 	Bitmap resizedBitmap;
 	Bitmap bmRes;
 	if(scaleType == 1){
 	    // Example: an 800x400 source fitted to width 200 gives ratio 4 and height 100; the (int)
 	    // casts below truncate any fraction.
 	    double ratioW = option.outWidth / dev;
 	    height = option.outHeight / ratioW;
 	    width = dev;
 	}else{
 	    double ratioH = option.outHeight / dev;
 	    width = option.outWidth / ratioH;
 	    height = dev;
 	}

 	resizedBitmap = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);
 	bmRes = decodeSampledBitmap(context.getResources(), id, (int)width, (int)height);

 	double scaleX;
 	double scaleY;

 	scaleX = width / bmRes.getWidth();
 	scaleY = height / bmRes.getHeight();
 	
 	double cx = width * 0.5f;
 	double cy = height * 0.5f;
 	Matrix matrix = new Matrix();
 	matrix.setScale((float)scaleX, (float)scaleY, (float)cx, (float)cy);
 	Canvas canvas = new Canvas(resizedBitmap);
 	canvas.setMatrix(matrix);

 	canvas.drawBitmap(bmRes, (float) (cx - bmRes.getWidth() / 2), (float) (cy - bmRes.getHeight() / 2), paint);

 	return resizedBitmap;
     }
    
    /**
     * Both scaleType branches give a dev-by-dev target, so scaleType changes nothing and
     * non-square images are stretched to a square.
     */
    public static Bitmap loadBitmapSquare(String fileName, float dev, int scaleType) {
 	int id = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
 	
 	BitmapFactory.Options option = new BitmapFactory.Options();
 	option.inJustDecodeBounds = true;
 	option.inDither = false;
 	BitmapFactory.decodeResource(context.getResources(), id, option);
 	
 	double width;
 	double height;
 	Bitmap resizedBitmap;
 	Bitmap bmRes;
 	if(scaleType == 1){
 	    width = dev;
 	    height = dev;
 	}else{
 	    width = dev;
 	    height = dev;
 	}

 	resizedBitmap = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);
 	bmRes = decodeSampledBitmap(context.getResources(), id, (int)width, (int)height);

 	double scaleX;
 	double scaleY;

 	scaleX = width / bmRes.getWidth();
 	scaleY = height / bmRes.getHeight();
 	
 	double cx = width * 0.5f;
 	double cy = height * 0.5f;
 	Matrix matrix = new Matrix();
 	matrix.setScale((float)scaleX, (float)scaleY, (float)cx, (float)cy);
 	Canvas canvas = new Canvas(resizedBitmap);
 	canvas.setMatrix(matrix);

 	canvas.drawBitmap(bmRes, (float) (cx - bmRes.getWidth() / 2), (float) (cy - bmRes.getHeight() / 2), paint);

 	return resizedBitmap;
     }

    /**
     * Formats a double with at most two decimals, for example if parameter
     * is 8.80827 the resulting String will be 8.81
     * @param number
     * @return
     */
    public static String formatDecimal(double number){
	return twoDecimalFormat.format(number);   
    }

    /**
     * Flooring first means the "#" format never rounds up: 7.9 gives "7" and -0.5 gives "-1".
     */
    public static String formatWhole(double number) {
	return wholeFormat.format(Math.floor(number));
    }

    /**
     * Uses the context passed in rather than the static one; no active network gives false, and a
     * connection still being set up counts as connected.
     */
    public static boolean isNetworkConnected(Context context) {
	final ConnectivityManager connMgr = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
	final NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
	return (activeInfo != null && activeInfo.isConnectedOrConnecting());
    }
    
    public static void placeholder() {

    }
    
    /**
     * Capitalizes the first letter in a String.
     * 
     * @param value
     * @return
     */
    public static final String capitalize(String value) {
	// Null and empty strings come back unchanged, not as an error.
	if (value == null || value.length() == 0) {
	    return value;
	}
	return Character.toUpperCase(value.charAt(0))
		+ (value.length() > 1 ? value.substring(1) : "");
    }
    
    /**
     * All comparisons are strict, so a touch lying exactly on an edge counts as outside; only the
     * first pointer's coordinates are tested.
     */
    public static boolean isTouchInside(MotionEvent e, RectF rect) {
	float x = e.getX();
	float y = e.getY();
	if (x > rect.left) {
	    if (x < rect.right) {
		if (y > rect.top) {
		    if (y < rect.bottom) {
			return true;
		    }
		}
	    }
	}
	return false;
    }
    
    /**
     * Below one million the value is grouped in full, so 999999.6 rounds to "1,000,000". From one
     * million up it is given in millions with no fraction, rounded half-even: 2,600,000 gives "3M"
     * and 2,500,000 gives "2M".
     */
    public static String formatCompact(double value){
	if(value < 1000000){
	    return groupedFormat.format(value);
	}
	return wholeFormat.format(value/1000000) + "M";
    }
    
    public static String formatGrouped(double value) {
	return groupedIntFormat.format(value);
    }
    
    /**
     * Takes a fraction: 0.256 becomes 25.6 and prints as "26", with no percent sign added.
     */
    public static String formatPercent(double value) {
	value = value * 100.0;
	return wholeFormat.format(value);
    }

}
