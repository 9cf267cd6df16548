/*
 * Sharpens a bitmap off the UI thread. onPreExecute shows a progress dialog that cannot be
 * dismissed by the user. doInBackground convolves src with a 3x3 kernel into bmEF. onPostExecute
 * then closes the dialog and hands bmEF to the image view and to Constant.shareBitmap.
 */
package com.example.effects;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import epic.photo.builder.body.Constant;

public class sharpen extends AsyncTask<Void, Void, Void>{

	    Bitmap src;
	    Bitmap bmEF;
	    Context ctx;
	    ImageView imgEf;
	    public sharpen(Context context, Bitmap src,ImageView imgEF) {
	    	this.ctx=context;
	    	this.src=src;
	    	this.imgEf=imgEF;
		}
	   
	    ProgressDialog pDialog;
	    @Override
	    protected void onPreExecute(){
	        super.onPreExecute();
	        pDialog = new ProgressDialog(ctx);
			pDialog.setMessage("Please wait...");

			pDialog.setCancelable(false);
			pDialog.show();
	    }

	    @Override
	    protected Void doInBackground(Void... arg0) {
	        // The entries sum to 11 − 4×2 = 3, the same value that Factor receives below.
	        double[][] SharpConfig = new double[][] {
	             { 0 , -2    , 0  },
	             { -2, weight, -2 },
	             { 0 , -2    , 0  }
	        };
	        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
	        convMatrix.applyConfig(SharpConfig);
	        convMatrix.Factor = weight-8;
	        bmEF = ConvolutionMatrix.computeConvolution3x3(src,convMatrix);
	        return null;
	    }
	    /**
	     * Field initializers run during construction, so weight is already 11 when doInBackground
	     * reads it, even though it is declared later.
	     */
	    double weight = 11;
	    @Override
	    protected void onPostExecute(Void result) {
	       super.onPostExecute(result);
	       if(pDialog.isShowing())
			pDialog.dismiss();
	       // This makes the sharpened image the one that ForthActivity saves and shares.
	       Constant.shareBitmap=bmEF;
	  	 imgEf.setImageBitmap(bmEF);
	    }
}
