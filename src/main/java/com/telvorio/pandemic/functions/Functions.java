/*
 * Static helpers for a game: loading drawables as bitmaps sized by screen percentage, pixels or
 * one side, rounding bitmap corners, formatting numbers, hit-testing touches, checking network,
 * files and packages, and counting frame deltas. The loaders and several checks read the shared
 * mContext, which only the Context constructor sets, so a Functions must be built with a Context
 * before those methods run. Each loader looks up the resource id by name, decodes a downsampled
 * copy through decodeSampledBitmapFromResource, then stretches it about its center onto a new
 * bitmap of the wanted size. Either constructor resets the shared id counters through Settings.
 */
package com.telvorio.pandemic.functions;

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

import unnamed.DebugLog;
import unnamed.GameView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Functions {
	

	/**
	 * Shared by the whole program; each construction of Functions sets both back to zero through
	 * Settings.
	 */
	public static int mCountryIDCounter = 0;
	public static int mIDCounter = 0;
	public static Random RandomGenerator = new Random();
	private final static String GooglePlayCurrent = "com.android.vending";
	
	/**
	 * Backs getSelfIncreaingInt; unlike the two id counters, Settings never resets it.
	 */
	public static int mSelfIncreasingInt;
	/**
	 * Pixel format choice for getBitmapSizedPercentage: TYPE_RGB picks RGB_565, and any other
	 * value, TYPE_ARGB included, picks ARGB_8888.
	 */
	public static final int TYPE_RGB = 1;
	public static final int TYPE_ARGB = 2;
	/**
	 * Say which side the Dimention argument of getBitmapSquare and getBitmapWidthOrHeight sets;
	 * any value other than SQUARE_WIDTH is treated as height.
	 */
	public static final int SQUARE_WIDTH = 1;
	public static final int SQUARE_HEIGHT = 2;
	/**
	 * Static formatters shared by every caller of the matching format method; DecimalFormat is not
	 * synchronized.
	 */
	static DecimalFormat mFormatNoDecimal = new DecimalFormat("#");
	static DecimalFormat mFormatTwoDecimals = new DecimalFormat("#.##");
	/**
	 * The unit suffix is part of the pattern, so formatBytes gets text like "1.5 MB" straight from
	 * format.
	 */
	static DecimalFormat mFormatKilobytes = new DecimalFormat("#.#### KB");
	static DecimalFormat mFormatMegabytes = new DecimalFormat("#.#### MB");
	/**
	 * Set only by the Context constructor; the static bitmap loaders, checkConnection and
	 * checkGooglePlayExists all dereference it.
	 */
	static Context mContext;
	/**
	 * Bitmap filtering, plus anti-aliasing turned on in Settings, smooths the stretch the loaders
	 * apply with a matrix.
	 */
	static Paint _paint = new Paint (Paint.FILTER_BITMAP_FLAG);
  static DecimalFormat mFormatPopulation = new DecimalFormat("#,###");
  static NumberFormat mFormatCommas = new DecimalFormat("###,###,###");
	
	
	/**
	 * State for countDelta: the start of the current one-second window in nanoseconds, the delta
	 * summed in it and the number of calls that fed it.
	 */
	static long mTime = System.nanoTime();
	static double mDeltaCount = 0.0;
	static int mNumberOfUpdates = 0;

	
	public Functions (Context context)
	{
		mContext=context;
		Settings();
	}
	
	public Functions()
	{
		Settings();
	}
	
	/**
	 * Runs from both constructors, so creating any Functions instance zeroes the two id counters
	 * shared across the program.
	 */
	final void Settings()
	{
			mCountryIDCounter = 0;
			mIDCounter = 0;
			_paint.setAntiAlias(true);
	}
	
	public static Bitmap getBitmapSizedPercentage (String name, double width_percentage, double height_percentage, int Type)
	{
		// Resolves the drawable by name at runtime; getIdentifier returns 0 when no drawable has
		// that name.
		int resId = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
		BitmapFactory.Options _BMoptions1 = new BitmapFactory.Options();
		_BMoptions1.inJustDecodeBounds = true;
		_BMoptions1.inDither=false;
		BitmapFactory.decodeResource(mContext.getResources(), resId, _BMoptions1);
		// The target is a share of the screen: with a 1080-pixel-wide screen and width_percentage
		// 50, newWidth is 10.8 * 50 = 540.
		double newWidth = (GameView.screenSize.x / 100f ) *   width_percentage;
		double newHeight = (GameView.screenSize.y / 100f ) *  height_percentage;
		Bitmap scaledBitmap;
		
		// RGB_565 has no alpha channel, so TYPE_RGB suits opaque drawables only; every other value
		// keeps alpha.
		if (Type==TYPE_RGB)
		{
			// Rgb_565 uses 2bytes for colour, as opposed to ARGB_8888 that uses 4 bytes
			scaledBitmap =  Bitmap.createBitmap((int) Math.round(newWidth),(int) Math.round(newHeight), Bitmap.Config.RGB_565);
		}
		else
		{
			scaledBitmap =  Bitmap.createBitmap((int) Math.round(newWidth),(int) Math.round(newHeight), Bitmap.Config.ARGB_8888);
		}
		
		// Decodes a copy downsampled toward the target size to limit memory; it rarely matches
		// newWidth by newHeight exactly, so the matrix below stretches it to fit.
		Bitmap _tempBitmap= decodeSampledBitmapFromResource(mContext.getResources(), resId, (int) Math.round(newWidth), (int) Math.round(newHeight));	

		double ratioX =  newWidth / _tempBitmap.getWidth();
	    double ratioY =  newHeight / _tempBitmap.getHeight();
	    double middleX = newWidth / 2.0;
	    double middleY = newHeight / 2.0;
	    
	    Matrix scaleMatrix = new Matrix();
	    scaleMatrix.setScale((float)ratioX, (float)ratioY, (float)middleX, (float)middleY);  
	    Canvas canvas = new Canvas(scaledBitmap);
	    canvas.setMatrix(scaleMatrix);
	   	// Centering the copy on the target and scaling by the ratios about that same center makes
	   	// it span exactly from 0 to the target size: a 270-wide copy for 540 is drawn at 135..405
	   	// and doubled to 0..540.
	   	canvas.drawBitmap(_tempBitmap, (float) (middleX - _tempBitmap.getWidth() /2 ), (float) (middleY - _tempBitmap.getHeight()/2 ), _paint);
	    return scaledBitmap;
	}

	/**
	 * Same path as getBitmapSizedPercentage, but the size comes in pixels and the result is always
	 * ARGB_8888.
	 */
	public static Bitmap getBitmapSizedPixel (String name,double PixelWidth,double PixelHeight)
	{
		int resId = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
		BitmapFactory.Options _BMoptions1 = new BitmapFactory.Options();
		_BMoptions1.inJustDecodeBounds = true;
		_BMoptions1.inDither=false;
		BitmapFactory.decodeResource(mContext.getResources(), resId, _BMoptions1);
		Bitmap scaledBitmap ;
		scaledBitmap =  Bitmap.createBitmap ((int) Math.round(PixelWidth),(int) Math.round(PixelHeight), Bitmap.Config.ARGB_8888);
		
		Bitmap _tempBitmap= decodeSampledBitmapFromResource(mContext.getResources(), resId, (int) Math.round(PixelWidth), (int) Math.round(PixelHeight));	

		double ratioX = PixelWidth / _tempBitmap.getWidth();
	    double ratioY = PixelHeight / _tempBitmap.getHeight();
	    double middleX = PixelWidth * 0.5;
	    double middleY = PixelHeight * 0.5;
	    
	    Matrix scaleMatrix = new Matrix();
	    scaleMatrix.setScale((float)ratioX, (float)ratioY, (float)middleX, (float)middleY);  
	    Canvas canvas = new Canvas(scaledBitmap);
	    canvas.setMatrix(scaleMatrix);
	   	canvas.drawBitmap(_tempBitmap, (float) (middleX - _tempBitmap.getWidth() /2 ), (float) (middleY - _tempBitmap.getHeight()/2 ), _paint);
	    return scaledBitmap;
	}
	
	/**
	 * Dimention sets both sides, so a non-square drawable is stretched, not cropped; the sizes are
	 * truncated to whole pixels, not rounded.
	 */
	public static Bitmap getBitmapSquare (String name,float Dimention,int WidthOrHeight)
	{
		int resId = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
		BitmapFactory.Options _BMoptions1 = new BitmapFactory.Options();
		_BMoptions1.inJustDecodeBounds = true;
		_BMoptions1.inDither=false;
		BitmapFactory.decodeResource(mContext.getResources(), resId, _BMoptions1);
		double newWidth = 0;
		double newHeight = 0;
		// Both branches produce the same square, so WidthOrHeight has no effect on the result
		// here.
		if (WidthOrHeight==SQUARE_WIDTH)
		{
			newWidth=Dimention;
			newHeight=newWidth;
		}
		else
		{
			newHeight=Dimention;
			newWidth=newHeight;
		}
		Bitmap scaledBitmap =  Bitmap.createBitmap((int) newWidth,(int) newHeight, Bitmap.Config.ARGB_8888);
		Bitmap _tempBitmap= decodeSampledBitmapFromResource(mContext.getResources(), resId, (int) newWidth, (int) newHeight);	
		
		double ratioX = newWidth / _tempBitmap.getWidth();
	    double ratioY =  newHeight / _tempBitmap.getHeight();
	    double middleX = newWidth / 2.0;
	    double middleY = newHeight / 2.0;
	    
	    Matrix scaleMatrix = new Matrix();
	    scaleMatrix.setScale((float)ratioX, (float)ratioY, (float)middleX, (float)middleY);  
	    Canvas canvas = new Canvas(scaledBitmap);
	    canvas.setMatrix(scaleMatrix);
	   	canvas.drawBitmap(_tempBitmap, (float) (middleX - _tempBitmap.getWidth() /2 ), (float) (middleY - _tempBitmap.getHeight()/2 ), _paint);
	    
		
		return scaledBitmap;
	}

	public static Bitmap getBitmapWidthOrHeight (String name,double Dimention,int WidthOrHeight)
	{
		int resId = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
		BitmapFactory.Options _BMoptions1 = new BitmapFactory.Options();
		_BMoptions1.inJustDecodeBounds = true;
		_BMoptions1.inDither=false;
		BitmapFactory.decodeResource(mContext.getResources(), resId, _BMoptions1);
		double newWidth = 0;
		double newHeight = 0;
		double DimentionChangeAmount = 0 ;
		
		// keep the original aspect ratio, scaled to the given width or height
		if (WidthOrHeight==SQUARE_WIDTH)
		{
			newWidth=Dimention;
			// Uses outWidth and outHeight from the bounds-only decode above, which is why that
			// decode must come first: a 400x200 drawable with width 100 gives
			// DimentionChangeAmount 4 and newHeight 50.
			DimentionChangeAmount = _BMoptions1.outWidth / Dimention;
			newHeight = _BMoptions1.outHeight /  DimentionChangeAmount;
			
		}
		else
		{
			// Height mode mirrors the width case: the same 400x200 drawable with height 100 gives
			// amount 2 and newWidth 200.
			newHeight=Dimention;
			DimentionChangeAmount = _BMoptions1.outHeight / Dimention;
			newWidth = _BMoptions1.outWidth /  DimentionChangeAmount;
		}
		// Both sides are truncated to whole pixels before the bitmap is created.
		Bitmap scaledBitmap =  Bitmap.createBitmap((int) newWidth,(int) newHeight, Bitmap.Config.ARGB_8888);
		Bitmap _tempBitmap= decodeSampledBitmapFromResource(mContext.getResources(), resId, (int) newWidth, (int) newHeight);	
		
		
		
		double ratioX = newWidth / _tempBitmap.getWidth();
	    double ratioY = newHeight / _tempBitmap.getHeight();
	    double middleX = newWidth / 2.0;
	    double middleY = newHeight / 2.0;
	    
	    Matrix scaleMatrix = new Matrix();
	    scaleMatrix.setScale((float)ratioX, (float)ratioY, (float)middleX, (float)middleY);  
	    Canvas canvas = new Canvas(scaledBitmap);
	    canvas.setMatrix(scaleMatrix);
	   	canvas.drawBitmap(_tempBitmap, (float) (middleX - _tempBitmap.getWidth() /2 ), (float) (middleY - _tempBitmap.getHeight()/2 ), _paint);
	    
		
		return scaledBitmap;
	}
	
	/*
	 * Sizes bitmap
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		    // Raw height and width of image
		    final int height = options.outHeight-100;
		    // Both source sides are reduced by 100 before comparing; with outWidth 2100, outHeight
		    // 1100 and a 500x250 request, width is 2000 and height 1000, and since width > height
		    // the result is round(1000 / 250) = 4.
		    final int width = options.outWidth-100;
		    // 1 means decode at full size, kept when both reduced sides already fit the request.
		    int inSampleSize = 1;

		    if (height > reqHeight || width > reqWidth) {
		        if (width > height) {
		            inSampleSize = Math.round((float)height / (float)reqHeight);
		        } else {
		            inSampleSize = Math.round((float)width / (float)reqWidth);
		        }
		    }
		    return inSampleSize;
		}
	
	/**
	 * Two passes over the same options: a bounds-only decode that fills outWidth and outHeight,
	 * then a real decode at the computed sample size.
	 */
	private static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,int reqWidth, int reqHeight) {
         
        // First decode with inJustDecodeBounds=true to check dimensions     
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
         
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
         
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be false here or no pixels are returned; the decoder uses
        // inSampleSize as a power of two, rounding down, so 3 decodes like 2.
        return BitmapFactory.decodeResource(res, resId, options);     
    }
	
	
	/*
	 * ROunded corner Bitmap
	 */
	
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap ,float CornerRadius,int HeightOrWidth ) 
	{
		// ARGB_8888 so the cut-away corners can be transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		float roundPx;
		// HeightOrWidth 1, the value of SQUARE_WIDTH, bases the radius on width and anything else
		// on height; CornerRadius is a percentage, so a 200-wide bitmap with 10 gets a 20-pixel
		// radius.
		if (HeightOrWidth==1)
		{
			roundPx = (bitmap.getWidth()/100f) *  CornerRadius;
		}
		else
		{
			roundPx = (bitmap.getHeight()/100f) *  CornerRadius;
		}

		paint.setAntiAlias(true);
		// Starts fully transparent, so only the rounded rectangle becomes opaque.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the source bitmap only where the rounded rectangle was painted, so the mask
		// color never shows and the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
	
	
	/**
	 * Needs mContext; true only for an active network that is already connected, unlike
	 * checkInternetConnection, which also accepts one still connecting.
	 */
	public boolean checkConnection()
	{
		ConnectivityManager connectivityManager = 
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
    		return true;
		}	
		return false;
	}
	
	
	public double GetPercentage (double Dimention,double Percentage)
	{
		// A 1080 dimension at 25 percent gives 270.
		return (Dimention/100f) * Percentage;
	}
	
	
	/**
	 * All four comparisons are strict, so a touch exactly on any edge counts as outside.
	 */
	public static boolean touchRect(MotionEvent event,RectF RectToTouch)
	{		
		if (event.getX() > RectToTouch.left)
		{
			if  (event.getX() < RectToTouch.right)
			{
				if (event.getY() > RectToTouch.top)
				{
					if  (event.getY() < RectToTouch.bottom)
					{
						return true;
					}
				}
			}			
		}
		return false;
	}

	public static String formatNoDecimal(double Number)
	{
		// Floors before formatting, so 2.9 gives "2" and -2.1 gives "-3"; without the floor the
		// pattern would round instead.
		return mFormatNoDecimal.format(Math.floor(Number));
	}
	
	public static String formatTwoDecimalPlaces(double Number)
	{
		// Up to two decimals with trailing zeros dropped: 3.456 gives "3.46" and 3.0 gives "3".
		return mFormatTwoDecimals.format(Number);
	}

	public static String formatBytes(double Number)
	{
		// Decimal units with a strict comparison: 1,500,000 gives "1.5 MB", while exactly
		// 1,000,000 gives "1000 KB".
		if (Number > 1000000)
		{
			return mFormatMegabytes.format((Number / 1000000)) ;
		}
		else
		{
			return mFormatKilobytes.format((Number / 1000)) ;
		}
	}

	/*
	 * displays 0.1 as 10
	 */
	public static String displayVirusStat (double Number)
	{
		// Rounds rather than floors: 0.256 gives 25.6, shown as "26".
		return mFormatNoDecimal.format(Number * 100);
	}
	
    /**
     * Returns the target string with its first char converted to its
     * lowercase equivalent form. A null or zero-length String object is
     * returned untouched.
     *
     * @param target A target String or a null reference.
     * @return The target string with its first char in lowercase form if it has
     * a lowercase equivalent, the target String otherwise.
     */
    public static final String asLowerCaseFirstChar(String target) {
        return target == null || target.length() == 0 ? target : new StringBuilder(
                String.valueOf(Character.toLowerCase(target.charAt(0))))
                .append(target.length() > 1 ? target.substring(1) : "").toString();
    }
    
    /**
     * Mirror of asLowerCaseFirstChar: "italy" becomes "Italy", and null or empty input comes back
     * as is.
     */
    public static final String asUpperCaseFirstChar(String target) {
        return target == null || target.length() == 0 ? target : new StringBuilder(
                String.valueOf(Character.toUpperCase(target.charAt(0))))
                .append(target.length() > 1 ? target.substring(1) : "").toString();
    }
    
    /*
     * format population numbers
     */
    
    public static String formatPopulation(double PopNumber)
    {
    	// Below one million the full number is grouped, so 999,999 shows as "999,999"; from one
    	// million up only whole millions with "M" are shown.
    	if (PopNumber < 1000000)
    	{
    		return mFormatPopulation.format(PopNumber);    		
    	}
    	else
    	{
    		// The "#" pattern rounds half-even with no decimals, so 2,500,000 gives "2M" and
    		// 3,500,000 gives "4M".
    		return mFormatNoDecimal.format((PopNumber / 1000000)) + "M" ;    		
    	} 
    }

    public static String limitCharsInString(int NumberOfChars,String theString)
    {
    	// Keeps at most NumberOfChars characters: "Pandemic" with 3 gives "Pan", and shorter
    	// strings come back whole.
    	return theString.substring(0, (theString.length() < NumberOfChars ? theString.length():NumberOfChars));    	
    }
    
    /**
     * Returns true only when the directory already existed; a missing one triggers mkdirs and a
     * false result, even when creation succeeds.
     */
    public static boolean CheckExternalDirectory(String dir)
    {
    	boolean output = false;
    	File directory = new File(dir);
    	if (directory.isDirectory()==false)
    	{
    		directory.mkdirs();
        	System.out.println("Created directory: " + dir);
    	}
    	else
    	{
    		output=true;
    	}
    	return output;
    }
    
    public static boolean CheckFileExists (String dir)
    {
    	// True for files and directories alike.
    	if (new File(dir).exists())
    	{
    		return true;
    	}
    	return false;
    }
    
    public static void getMemoryReport()
    {
    }
     
    public static String formatCommas(double DNumber)
    {
        // Groups thousands and rounds to a whole number: 1234567.8 gives "1,234,568".
        return mFormatCommas.format(DNumber);
    }

    /*
     * Check Internet connection
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    
    public static boolean checkStringisInArrayList (ArrayList<String> theArrayToCheck,String StringToCheck)
    {
       boolean output = false;
      // Linear scan with equals, stopping at the first match; a null StringToCheck never matches.
      for (String EachString : theArrayToCheck)
      {
         if (EachString.equals(StringToCheck)==true)
         {
            output=true;
            break ;
         }
      }
      return output;   
    }
    
    /*
     * Google play
     */
    public boolean checkGooglePlayExists()
    {
        boolean output = false;
        // Scans every installed package, including those GET_UNINSTALLED_PACKAGES adds, for a name
        // containing the store's package name; needs mContext.
        List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo packageInfo : packages) {
           if (packageInfo.packageName.contains("com.android.vending") ==true)
           {
              output=true;
              break;
           }  
        }
        return output;
     }
    
    public static int getSelfIncreaingInt()
    {
    	// Pre-increment, so the first call returns 1 and each later call returns one more.
    	mSelfIncreasingInt ++;
    	return mSelfIncreasingInt;    	
    }
   
    public static float roundDownFloat (float ToRound)
    {
    	return (float) Math.floor(ToRound);
    }
    
    public static float roundUpFloat (float ToRound)
    {
    	return (float) Math.ceil(ToRound);
    }
    
    public static RectF roundInRectF (RectF RectFToRoundIn)
    {
    	// Rounds each edge inward to whole pixels: left 1.2 and right 9.8 become 2 and 9, so the
    	// result never reaches past the input.
    	return new RectF (roundUpFloat(RectFToRoundIn.left),roundUpFloat(RectFToRoundIn.top),roundDownFloat(RectFToRoundIn.right),roundDownFloat(RectFToRoundIn.bottom));    	
    }
    
    public static void countDelta(double Delta)
    {
    	mDeltaCount += Delta;
    	mNumberOfUpdates ++;
    	// Closes the window once more than a second of nanoTime has passed: 60 calls with delta
    	// 0.016 log about 0.96 with 60 updates, then both totals start again from zero.
    	if (mTime + 1000000000L < System.nanoTime())
    	{
    		mTime = System.nanoTime();
    		DebugLog.log ("Total Delta: " + mDeltaCount + " NoOfUpdates:" + mNumberOfUpdates);
    		mDeltaCount = 0;
    		mNumberOfUpdates =0;
    	}    	
    }
    
}
