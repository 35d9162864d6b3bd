/*
 * Draws y = f(x) on a SurfaceView. A drawing thread starts when the surface is created and is
 * stopped and joined when it is destroyed. onDraw clears to white and, once an expression is set,
 * draws the axes, tick marks at a power-of-ten step, labels at every fifth tick and then the curve
 * as short line segments. All placement goes through four linear conversions between values and
 * pixels that use the domain and range bounds given by the setters. Each x sample is evaluated
 * with a fresh Jep instance, and a failure yields NaN so that segment is skipped.
 */
package com.brarovio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;

public class GraphView extends SurfaceView implements SurfaceHolder.Callback {
    private static final int Axiscolor = Color.BLACK;
    private static final int labelColor = Color.GRAY;
    private static final Typeface scaleFont = Typeface.SANS_SERIF;
    private static final int curvecolor = Color.RED;
    private CanvasThread canvasthread;
    private String functioninput;
    /**
     * Width in pixels of each curve segment: with 3, a 600-pixel canvas is sampled at x pixels 0,
     * 3, 6 and so on.
     */
    private int pixelStep = 3;

    private double rangeLowerBound,rangeUpperBound;
    private double domainUpperBound,domainLowerBound;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        canvasthread = new CanvasThread(getHolder(), this);
        setFocusable(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once, so a surface created again gets a new thread.
        if (canvasthread.getState() != Thread.State.NEW)
            canvasthread = new CanvasThread(holder, this);
        canvasthread.setRunning(true);
        canvasthread.start();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Asks the thread to stop, then joins it, retrying after each interrupt, so the thread has
        // ended before this method returns.
        boolean retry = true;
        canvasthread.setRunning(false);
        while (retry) {
            try {
                canvasthread.join();
                retry = false;
            } catch (InterruptedException e) {
                // we will try it again and again...
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(Axiscolor);
        canvas.drawColor(Color.WHITE);

        // pixel positions of the axes
        int xo = getPixelFromYValue(canvas, 0);
        // xo is the pixel row of y = 0 and yo the pixel column of x = 0; with range -5..5 on a
        // 400-pixel height, xo = 400 - 400*5/10 = 200.
        int yo = getPixelFromXValue(canvas, 0);


        // With no expression set, only the white background is drawn.
        if (functioninput != null) {


            // The axis lines use the unclamped positions, so an axis outside the window is drawn
            // off the canvas and does not show.
            canvas.drawLine(0, xo, width, xo, paint);
            canvas.drawLine(yo, 0, yo, height, paint);

            paint.setTypeface(scaleFont);

            // Measure tallest label
            Paint.FontMetrics fm = paint.getFontMetrics();


            paint.setColor(labelColor);


            // Keep the axis positions used for ticks and labels inside the canvas
            xo = (xo < height - 6) ? xo : height - 6;
            xo = (xo >= 0) ? xo : 0;
            yo = (yo < width) ? yo: width - 1;
            yo = (yo >= 5) ? yo: 5;

            double xlow = getXValueFromPixel(canvas, 0);
            double xhigh = getXValueFromPixel(canvas, width - 1);
            double xrange = xhigh - xlow;
            // The step is one power of ten below the span: a span of 10 gives floor(1 - 1) = 0 and
            // a step of 1; a span of 1 gives -1 and a step of 0.1.
            double xlog = (Math.floor(Math.log10(xrange) - 1));

            double yhigh = getYValueFromPixel(canvas, 0);
            double ylow = getYValueFromPixel(canvas, height - 1);
            double yrange = yhigh - ylow;
            double ylog = (Math.floor(Math.log10(yrange) - 1));

            double xinc = Math.pow(10, xlog);
            double yinc = Math.pow(10, ylog);
            String xformat;
            if (xlog > 0) {
                xformat = "%-1.0f";
            } else {
                // The decimals follow the step: xlog = -1 gives "%-3.1f", so 0.5 prints as "0.5";
                // xlog = 0 gives "%-2.0f".
                xformat = "%-" + (int) (2 - xlog) + "." + (int) (-xlog) + "f";
            }
            String yformat;
            if (ylog > 0) {
                yformat = "%-1.0f";
            } else {
                yformat = "%-" + (int) (2 - ylog) + "." + (int) (-ylog) + "f";
            }



            // Java's % keeps the sign of its left operand, so both ends round toward zero. With
            // width 500 and domain -5..5, xlow = -5 and xhigh = 4.98, giving ticks from -5 to 4
            // and labels (step 5) at -5 and 0.
            double xleft = xlow - xlow % xinc;
            double xright = xhigh - xhigh % xinc;
            double xleft5 = xlow - xlow % (5 * xinc);
            double xright5 = xhigh - xhigh % (5 * xinc);

            double yleft = ylow - ylow % yinc;
            double yright = yhigh - yhigh % yinc;
            double yleft5 = ylow - ylow % (5 * yinc);
            double yright5 = yhigh - yhigh % (5 * yinc);



            //ticks

            double x;
            for (x = xleft; x <= xright; x += xinc) {
                int xpix = getPixelFromXValue(canvas, x);
                canvas.drawLine(xpix, xo, xpix, xo + 5, paint);
            }
            // Label baseline below the axis; ascent is negative in Android font metrics, so this
            // lands a little below the tick end, then is held within 5..height-10.
            float y = xo + 5 + fm.ascent + fm.descent + fm.leading;
            y = y < 5 ? 5 : y;
            y = y > height - 10 ? height - 10 : y;
            for (x = xleft5; x <= xright5; x += 5 * xinc) {
                int xpix = getPixelFromXValue(canvas, x);
                String str = String.format(xformat, x);
                float xtext = xpix - paint.measureText(str) / 2;

                canvas.drawText(str, xtext, y, paint);


            }
            //Y labels
            for (double yt = yleft; yt <= yright; yt += yinc) {
                int ypix = getPixelFromYValue(canvas, yt);

                canvas.drawLine(yo, ypix, yo - 5, ypix, paint);

            }
            for (double yt = yleft5; yt <= yright5; yt += 5 * yinc) {
                int ypix = getPixelFromYValue(canvas, yt);
                String str = String.format(yformat, yt);
                float wid = paint.measureText(str);
                // Y labels end 10 pixels left of the axis and never start left of x = 10.
                float xpos = yo - wid - 10;
                float xtext = xpos < 10 ? 10 : xpos;

                canvas.drawText(str, xtext, ypix, paint);


            }



            // Draw the graph
            paint.setColor(curvecolor);
            double x1, x2, y1, y2;

            for (int i=0; i<width-1;i+=pixelStep){
                x1 = getXValueFromPixel(canvas, i);
                y1 = functionalValue(functioninput,x1);
                x2 = getXValueFromPixel(canvas, pixelStep+i);
                y2 = functionalValue(functioninput,x2);
                // A NaN at either end, as from a failed evaluation, drops the whole segment,
                // leaving a gap in the curve.
                if (!Double.isNaN(x1) && !Double.isNaN(x2) && !Double.isNaN(y1) && !Double.isNaN(y2)){
                    // The segment is skipped only when both ends are below the bottom edge or both
                    // are above the top; otherwise it is drawn, and the canvas clips it.
                    if ((getPixelFromYValue(canvas,y1) <=height||getPixelFromYValue(canvas,y2) <=height)
                            &&(getPixelFromYValue(canvas,y1) >=0||getPixelFromYValue(canvas,y2) >=0)){

                        canvas.drawLine(getPixelFromXValue(canvas,x1), getPixelFromYValue(canvas,y1),
                                getPixelFromXValue(canvas,x2), getPixelFromYValue(canvas,y2), paint);
                    }

                }
            }


        }

    }

   public String getFunctioninput() {
        return functioninput;
    }

  public  void setFunctioninput(String functioninput) {
        this.functioninput = functioninput;
    }

  public void setRangeBound(double lowerBound, double upperBound){
      rangeLowerBound = lowerBound;
      rangeUpperBound = upperBound;
    }
   public void setDomainBound(double lowerBound, double upperBound){
        domainLowerBound = lowerBound;
        domainUpperBound = upperBound;
    }
    public int getPixelFromXValue(Canvas canvas, double xvalue){
     // Linear map from value to column: with width 500 and domain -5..5, x = 2 gives 500*7/10 =
     // 350.
     return (int)(canvas.getWidth()*(xvalue-domainLowerBound)/(domainUpperBound-domainLowerBound));
   }
    public int getPixelFromYValue(Canvas canvas, double yvalue){
        // Rows grow downward, so the value is subtracted from the height: the range's upper bound
        // maps to row 0 and its lower bound to row height.
        return (int)(canvas.getHeight()-canvas.getHeight()*(yvalue-rangeLowerBound)/(rangeUpperBound-rangeLowerBound));
    }
   public double getXValueFromPixel(Canvas canvas, int pixel ){
       // Inverse of getPixelFromXValue: with width 500 and domain -5..5, pixel 250 gives 0.
       return (pixel*(domainUpperBound-domainLowerBound)/canvas.getWidth())+domainLowerBound;
      }
    public double getYValueFromPixel(Canvas canvas, int pixel){
        // Inverse of getPixelFromYValue: pixel 0 gives the range's upper bound.
        return ((canvas.getHeight()-pixel)*(rangeUpperBound-rangeLowerBound)/canvas.getHeight())+rangeLowerBound;
    }
    /**
     * Sets the same constants and implicit multiplication as GraphFunctionChooser's check, binds x
     * to the sample value, and returns NaN for a JepException or a result that is not a Double.
     */
    private Double functionalValue(String functionexpression, double x){
        Jep jep = new Jep();
        Double result;
        try {
            jep.addStandardConstants();
            jep.setImplicitMul(true);
            jep.addVariable("x",x);
            // Parse the expression as an infix mathematical expression
            jep.parse(functionexpression);

            // Evaluate the expression
            Object Y = jep.evaluate();
            if (Y instanceof Double){
                result = (Double)Y;
            }
            else{
                result = Double.NaN;
            }
        }
        catch (JepException e)
        {
            result = Double.NaN;
        }
        return result;
    }

}
