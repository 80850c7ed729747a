/*
 * Builds and shows the app's dialogs and toasts, and reads a few device facts. Callers reach one
 * shared instance through getInstance. The bill-fetch dialogs report button taps through a
 * listener stored on that instance, so setDialogInterfaceClickListner must run before the user
 * taps. The confirmation, alert and payment dialogs instead take their listener on each call. Bill
 * details come either from a raw JSON response or from a parsed response bean, and both paths fill
 * the same layout the same way. The payment dialogs read the app type from PrefManager and the
 * balance from AppController.
 */
package com.ZensaRia.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetBillFetchResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility{

	/**
	 * Shared instance returned by getInstance; the public constructors still let callers make
	 * separate instances, each with its own listener field.
	 */
	public static final Utility overInstance=new Utility();

	public static Utility getInstance(){
		return overInstance;
	}


	/**
	 * Listener for both bill-fetch dialogs. It is read when a button is tapped, not when the
	 * dialog is built, so whichever value was set last on this instance receives the result.
	 */
	private DialoInterfaceClickListner dialogInterfaceClickListner;
	public Utility(){

	}
	/**
	 * The Context argument is not stored or used.
	 */
	public Utility(Context ctx){

	}

	public void setDialogInterfaceClickListner(DialoInterfaceClickListner dialogInterfaceClickListner) {
		this.dialogInterfaceClickListner = dialogInterfaceClickListner;
	}


	/**
	 * Shows the bill dialog only when statuscode is TXN or ERR; any other code returns without
	 * showing anything. The six data fields and the status title are read with getString, so a
	 * missing key throws JSONException, which is printed and leaves no dialog shown.
	 */
	public void dialog_bill_fetchDetail(JSONObject billfetchResponse,Activity activity) {

		try {
			if(billfetchResponse.getString("statuscode").equals("TXN")||billfetchResponse.getString("statuscode").equals("ERR")){
				JSONObject jsonObject = billfetchResponse.getJSONObject("data");

				final String dueAmount = jsonObject.getString("DueAmount");
				final String dueDate = jsonObject.getString("DueDate");
				final String customerName = jsonObject.getString("CustomerName");
				final String BillNumber = jsonObject.getString("BillNumber");
				final String BillDate = jsonObject.getString("BillDate");
				final String BillPeriod = jsonObject.getString("BillPeriod");

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// Get the layout inflater
				LayoutInflater inflater = activity.getLayoutInflater();

				// Inflated without a parent because the builder attaches it as the dialog's
				// content view.
				View dialogView = inflater.inflate(R.layout.layout_alert_bill_fetch, null);
				Button btm_Bill_fetch = (Button) dialogView.findViewById(R.id.btm_Bill_fetch);
				Button btm_Bill_cancel = (Button) dialogView.findViewById(R.id.btm_Bill_cancel);
				// For example, a DueAmount of 450 labels the button Select Rs.450.
				btm_Bill_fetch.setText("Select Rs."+dueAmount);

				LinearLayout linearDueAmt = (LinearLayout)dialogView.findViewById(R.id.linearDueAmt);
				TextView tv_duemamount = (TextView) dialogView.findViewById(R.id.txt_due_amount);
				tv_duemamount.setText(dueAmount);
				linearDueAmt.setVisibility(View.VISIBLE);

				TextView billFetchTitle = (TextView) dialogView.findViewById(R.id.billFetchTitle);
				billFetchTitle.setText(""+billfetchResponse.getString("status"));

				LinearLayout linearDueDate = (LinearLayout)dialogView.findViewById(R.id.linearDueDate);
				TextView txt_due_date= (TextView) dialogView.findViewById(R.id.txt_due_date);
				txt_due_date.setText(dueDate);
				linearDueDate.setVisibility(View.VISIBLE);

				LinearLayout linearCustomerName = (LinearLayout)dialogView.findViewById(R.id.linearCustomerName);
				TextView txt_customer_name= (TextView) dialogView.findViewById(R.id.txt_customer_name);
				txt_customer_name.setText(customerName);
				linearCustomerName.setVisibility(View.VISIBLE);

				LinearLayout linearBillNumber = (LinearLayout)dialogView.findViewById(R.id.linearBillNumber);
				TextView txt_Bill_number= (TextView) dialogView.findViewById(R.id.txt_Bill_number);
				txt_Bill_number.setText(BillNumber);
				linearBillNumber.setVisibility(View.VISIBLE);

				LinearLayout linearBillDate = (LinearLayout)dialogView.findViewById(R.id.linearBillDate);
				TextView txt_BillDate= (TextView) dialogView.findViewById(R.id.txt_BillDate);
				txt_BillDate.setText(BillDate);
				linearBillDate.setVisibility(View.VISIBLE);

				LinearLayout linearBillPrioed = (LinearLayout)dialogView.findViewById(R.id.linearBillPrioed);
				TextView txt_BillPeroid= (TextView) dialogView.findViewById(R.id.txt_BillPeroid);
				txt_BillPeroid.setText(BillPeriod);
				linearBillPrioed.setVisibility(View.VISIBLE);

				// An empty due amount hides the select button, leaving only cancel; a non-empty
				// one keeps it visible.
				if(dueAmount.length()>0){
					btm_Bill_fetch.setVisibility(View.VISIBLE);
				}else {
					btm_Bill_fetch.setVisibility(View.GONE);
				}

				builder.setView(dialogView);
				final AlertDialog alertDialog = builder.create();
				alertDialog.show();

				// Setting the handlers after show() still works because taps arrive later. Each
				// handler dismisses first, then reports true for select or false for cancel,
				// together with the due amount.
				btm_Bill_fetch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						dialogInterfaceClickListner.onclick(true,dueAmount);
					}
				});

				btm_Bill_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						dialogInterfaceClickListner.onclick(false,dueAmount);
					}
				});

			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same dialog as the JSON variant, fed from an already parsed bean plus a separate status
	 * title. There is no status-code check and no JSON error path, and dueAmount must be non-null
	 * because its length is checked below.
	 */
	public void dialog_bill_fetchDetail(GetBillFetchResponseBean.DataBean fetchBillData,String status,Activity activity) {

		final String dueAmount = fetchBillData.getDueAmount();
		final String dueDate = fetchBillData.getDueDate();
		final String customerName = fetchBillData.getCustomerName();
		final String BillNumber = fetchBillData.getBillNumber();
		final String BillDate = fetchBillData.getBillDate();
		final String BillPeriod = fetchBillData.getBillPeriod();

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Get the layout inflater
		LayoutInflater inflater = activity.getLayoutInflater();

		View dialogView = inflater.inflate(R.layout.layout_alert_bill_fetch, null);
		Button btm_Bill_fetch = (Button) dialogView.findViewById(R.id.btm_Bill_fetch);
		Button btm_Bill_cancel = (Button) dialogView.findViewById(R.id.btm_Bill_cancel);
		btm_Bill_fetch.setText("Select Rs."+dueAmount);

		LinearLayout linearDueAmt = (LinearLayout)dialogView.findViewById(R.id.linearDueAmt);
		TextView tv_duemamount = (TextView) dialogView.findViewById(R.id.txt_due_amount);
		tv_duemamount.setText(dueAmount);
		linearDueAmt.setVisibility(View.VISIBLE);

		TextView billFetchTitle = (TextView) dialogView.findViewById(R.id.billFetchTitle);
		billFetchTitle.setText(""+status);

		LinearLayout linearDueDate = (LinearLayout)dialogView.findViewById(R.id.linearDueDate);
		TextView txt_due_date= (TextView) dialogView.findViewById(R.id.txt_due_date);
		txt_due_date.setText(dueDate);
		linearDueDate.setVisibility(View.VISIBLE);

		LinearLayout linearCustomerName = (LinearLayout)dialogView.findViewById(R.id.linearCustomerName);
		TextView txt_customer_name= (TextView) dialogView.findViewById(R.id.txt_customer_name);
		txt_customer_name.setText(customerName);
		linearCustomerName.setVisibility(View.VISIBLE);

		LinearLayout linearBillNumber = (LinearLayout)dialogView.findViewById(R.id.linearBillNumber);
		TextView txt_Bill_number= (TextView) dialogView.findViewById(R.id.txt_Bill_number);
		txt_Bill_number.setText(BillNumber);
		linearBillNumber.setVisibility(View.VISIBLE);

		LinearLayout linearBillDate = (LinearLayout)dialogView.findViewById(R.id.linearBillDate);
		TextView txt_BillDate= (TextView) dialogView.findViewById(R.id.txt_BillDate);
		txt_BillDate.setText(BillDate);
		linearBillDate.setVisibility(View.VISIBLE);

		LinearLayout linearBillPrioed = (LinearLayout)dialogView.findViewById(R.id.linearBillPrioed);
		TextView txt_BillPeroid= (TextView) dialogView.findViewById(R.id.txt_BillPeroid);
		txt_BillPeroid.setText(BillPeriod);
		linearBillPrioed.setVisibility(View.VISIBLE);


		if(dueAmount.length()>0){
			btm_Bill_fetch.setVisibility(View.VISIBLE);
		}else {
			btm_Bill_fetch.setVisibility(View.GONE);
		}

		builder.setView(dialogView);
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();

		btm_Bill_fetch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				dialogInterfaceClickListner.onclick(true,dueAmount);
			}
		});

		btm_Bill_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				dialogInterfaceClickListner.onclick(false,dueAmount);
			}
		});
	}

	public void showToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Two-button dialog that back presses and outside touches cannot close. The negative button
	 * reports false and the positive button reports true, both with an empty string, after
	 * dismissing.
	 */
	public void showDialogConfirmation(Context context, String title, String msg
			, String Negative, String Positive, final DialoInterfaceClickListner dialogClickListner){

		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context,R.style.AppCompatAlertDialogStyle);

		// set alert dialog title and message
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setNegativeButton(Negative,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
				dialogClickListner.onclick(false,"");
			}
		});
		alertDialogBuilder.setPositiveButton(Positive,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
				dialogClickListner.onclick(true,"");
			}
		});

		androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();

		// show alert
		alertDialog.show();

	}

	/**
	 * Reads ANDROID_ID and also keeps it in AppController.deviceID, so other code can read it
	 * later without a Context.
	 */
	public String getDeviceID(Context context) {
		AppController.deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return AppController.deviceID;
	}

	/**
	 * Single-button alert that cannot be cancelled; its only button sits in the negative slot and
	 * reports true.
	 */
	public void showDialogAlert(Context context, String title, String msg, String Negative, final DialoInterfaceClickListner dialogClickListner){

		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context,R.style.AppCompatAlertDialogStyle);
		// set alert dialog title and message
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setNegativeButton(Negative,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
				dialogClickListner.onclick(true,"");
			}
		});

		androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
		// show alert
		alertDialog.show();

	}

	/**
	 * The Negative argument labels the positive slot, which reports true without calling dismiss
	 * itself. The Positive argument labels the negative slot, which dismisses and then reports
	 * false.
	 */
	public void showDialogAlert(Context context, String title, String msg, String Negative,String Positive, final DialoInterfaceClickListner dialogClickListner){

		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context,R.style.AppCompatAlertDialogStyle);
		// set alert dialog title and message
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(msg);
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setPositiveButton(Negative,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				dialogClickListner.onclick(true,"");
			}
		});

		alertDialogBuilder.setNegativeButton(Positive,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
				dialogClickListner.onclick(false,"");
			}
		});
		androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

		// Set styling programatically
		Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
		layoutParams1.weight = 10;
		layoutParams.weight = 10;
		layoutParams.gravity = Gravity.LEFT;
		layoutParams1.gravity = Gravity.RIGHT;
		positiveButton.setLayoutParams(layoutParams);
		negativeButton.setLayoutParams(layoutParams1);
	}





	/**
	 * Checks only for text. A null or empty string shows a toast and returns false; any non-empty
	 * string returns true, even if it is not a date.
	 */
	public boolean validateStartDate( Context context,String datestr ){
		boolean status = false;
		if( !TextUtils.isEmpty(datestr)){
			status = true;
		}else{
			Toast.makeText(context,"Enter a valid date", Toast.LENGTH_SHORT).show();;
		}
		return status;
	}
	//hide keyboard
	public static void hideKeyboard(Activity act) {
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
		//Find the currently focused view, so we can grab the correct window token from it.
		View view = act.getCurrentFocus();
		//If no view currently has focus, create a new one, just so we can grab a window token from it
		if (view == null) {
			// Falls back to a new View so that getWindowToken is never called on null.
			view = new View(act);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}



	/**
	 * Lets the user pick a payment mode. On Done, the checked radio button id is passed to the
	 * listener, or -1 if none is checked. An app type of B2B, compared ignoring case, hides the
	 * make-payment option.
	 */
	public void showPaymentDialog(final Activity activity, final DialoPaymentInterfaceClickListner dialogInterfaceClickListner){

		PrefManager prefManager = new PrefManager(activity);
		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity,R.style.AppCompatAlertDialogStyle);
		LayoutInflater inflater = activity.getLayoutInflater();

		View dialogView = inflater.inflate(R.layout.dialog_box_layout, null);
		alertDialogBuilder.setView(dialogView);

		RadioButton radioMakePayment = (RadioButton)dialogView.findViewById(R.id.radioMakePayment);
		if(prefManager.getAPPType().equalsIgnoreCase("B2B")){
			radioMakePayment.setVisibility(View.GONE);
		}else{
			radioMakePayment.setVisibility(View.VISIBLE);
		}

		TextView walletAmount = dialogView.findViewById(R.id.walletAmount);
		// The balance is read once from AppController when the dialog is built and does not update
		// while the dialog is open.
		walletAmount.setText("(Your balance Rs. "+AppController.walletAmount +")");

		final RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroup);
		alertDialogBuilder.setPositiveButton("Done",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				int id_paymentMode = radioGroup.getCheckedRadioButtonId();
				dialogInterfaceClickListner.onclick(id_paymentMode);
			}
		});

		androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();

		// show alert
		alertDialog.show();

	}


	/**
	 * Same flow as showPaymentDialog but on the confirmation layout; title and tital_title are
	 * shown one above the other with a blank line between them.
	 */
	public void showPaymentConfirmation(final Activity activity,String title,String tital_title, final DialoPaymentInterfaceClickListner dialogInterfaceClickListner){

		PrefManager prefManager = new PrefManager(activity);
		androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity,R.style.AppCompatAlertDialogStyle);
		LayoutInflater inflater = activity.getLayoutInflater();


		View dialogView = inflater.inflate(R.layout.layout_recharge_confirmation, null);
		alertDialogBuilder.setView(dialogView);

		TextView txtTitle = (TextView)dialogView.findViewById(R.id.txtTitle);
		txtTitle.setText(title+"\n\n"+tital_title);

		RadioButton radioMakePayment = (RadioButton)dialogView.findViewById(R.id.radioMakePayment);
		if(prefManager.getAPPType().equalsIgnoreCase("B2B")){
			radioMakePayment.setVisibility(View.GONE);
		}else{
			radioMakePayment.setVisibility(View.VISIBLE);
		}

		TextView walletAmount = dialogView.findViewById(R.id.walletAmount);
		walletAmount.setText("(Your balance Rs. "+AppController.walletAmount +")");

		final RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroup);
		alertDialogBuilder.setPositiveButton("Done",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				int id_paymentMode = radioGroup.getCheckedRadioButtonId();
				dialogInterfaceClickListner.onclick(id_paymentMode);
			}
		});

		androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();

		// show alert
		alertDialog.show();

	}

	/**
	 * Removes spaces from the url
	 */
	public String getURL(String url){
		// Every space is removed, inner ones included; for example, "a b.com " becomes "ab.com". A
		// null url throws here.
		url.trim();
		return url.replace(" ","");
	}

}
