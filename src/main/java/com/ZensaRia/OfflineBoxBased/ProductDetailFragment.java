/*
 * Shows one product, builds an order form for it, and submits the order as a purchase request.
 * bindView reads the product JSON under argument "data" through bindData, then the form spec under
 * "data2" through bindDyanimc. bindData fills the variant list, the distinct-size list and the
 * distinct-colour list that the pickers and bindPrice share. bindPrice turns the selected variant,
 * the typed Quantity and the GST rate into the price labels and the shared total. checkEmpty
 * validates the typed fields against the spec and posts them with the chosen size, colour and that
 * total.
 */
package com.ZensaRia.OfflineBoxBased;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.OfflineBoxBased.Adapter.ColorListAdapter;
import com.ZensaRia.OfflineBoxBased.Adapter.SizeListAdapter;
import com.ZensaRia.OfflineBoxBased.WebService.CallAPIService;
import com.ZensaRia.OfflineBoxBased.WebService.Listner.GetPurchaseserviceListner;
import com.ZensaRia.OfflineBoxBased.WebService.Listner.ServiceSelectedListner;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.ColorSizeBean;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetUploadPicResponseBean;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.RequestJsonBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProductDetailFragment extends Fragment {
    private TextView txtDescription, txtSpecification,txtTitleName,txtSpecialPrice,txtPrice,txtQuantity;
    private Button btnSubmit;
    private ImageView imgProduct;
    private LinearLayout linearLayouteditText,ll_priceDetails;
    private RecyclerView rcy_Color, rcy_Size;
    /**
     * colorSizeBeanArrayList holds every variant from SizeColorDetails. sizeList and colorList
     * hold some of those same objects, not copies, so a selected flag changed through one list
     * shows in the others.
     */
    ArrayList<ColorSizeBean> sizeList,colorList,colorSizeBeanArrayList;
    SizeListAdapter sizeListAdapter;
    ColorListAdapter colorListAdapter;
    EditText editText,dateeditText;
    /**
     * Indexes into sizeList and colorList for the current picks. Both start at 0, and bindColor
     * puts postionColor back to 0 each time it rebuilds colorList.
     */
    int postionColor=0,postionSize=0;
    private BottomSheetBehavior sheetBehavior;
    private ImageView imgViewDetails,imgClose;
    private TextView txtMRP,txtGSTSpecialPrice,txtGSTCharges,txtGSTDiscount,txtTotal,txtTL_Color,txtTL_Size,txtGSTDeliveryCharges;
    /**
     * One EditText per "Text" entry in "data2", in array order. bindPrice and checkEmpty find a
     * field by its hint, which is the entry's name.
     */
    private ArrayList<EditText> textInputEditTexts = new ArrayList<>();
    private ArrayList<CheckBox> chkBox = new ArrayList<>();
    private String UserID ="",Password = "";
    private KProgressHUD hud;
    /**
     * Holds the last total that bindPrice assigned. checkEmpty sends it as Amount, so it stays 0
     * until a price has been computed.
     */
    double total = 0;
    /**
     * Kept as text. bindPrice skips the GST step only for the exact string "0"; a value such as
     * "0.0" still goes through it and yields a charge of 0.
     */
    String gst = "0";
    private CheckBox checkBox;
    private  JSONObject jsonRequest;
    /**
     * Every entry parsed from "data2", including types that get no view. checkEmpty walks this
     * list to build the request.
     */
    private ArrayList<RequestJsonBean> requestJsonBeanArrayList = new ArrayList<>();

    public ProductDetailFragment() {
        // Required empty public constructor
    }

    /**
     * param1 and param2 are not read, and the attached Bundle holds none of the keys ("data",
     * "data2", "id") that the fragment reads later.
     */
    public static ProductDetailFragment newInstance(String param1, String param2) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        // Every view reference, listener and bound value is set up here, before the view is handed
        // back.
        bindView(view);
        return view;
    }

    private void bindView(View view)
    {
        try {

            // One HUD per view. checkEmpty shows it before the purchase call, and both callbacks
            // dismiss it.
            hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
            hud.setProgress(90);

            // The stored user ID and password are sent later as UserID and Password in every
            // purchase request.
            PrefManager prefManager = new PrefManager(getActivity());
            HashMap<String, String> map = prefManager.getUserDetails();
            UserID = map.get("userId");
            Password = map.get("password");

            imgProduct = (ImageView)view.findViewById(R.id.imgProduct);
            txtTitleName = (TextView)view.findViewById(R.id.txtTitleName);
            txtSpecialPrice = (TextView)view.findViewById(R.id.txtSpecialPrice);
            linearLayouteditText = (LinearLayout)view.findViewById(R.id.ll_DynamicBox);
            rcy_Color = view.findViewById(R.id.rcy_Color);
            rcy_Size = view.findViewById(R.id.rcy_Size);
            txtDescription = (TextView)view.findViewById(R.id.txtDescription);
            txtSpecification = (TextView)view.findViewById(R.id.txtSpecification);
            txtPrice = (TextView)view.findViewById(R.id.txtPrice);
            txtGSTDiscount = (TextView)view.findViewById(R.id.txtGSTDiscount);
            txtQuantity = (TextView)view.findViewById(R.id.txtQuantity);
            imgViewDetails = (ImageView) view.findViewById(R.id.imgViewDetails);
            btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
            ll_priceDetails = view.findViewById(R.id.ll_priceDetails);

            txtMRP = (TextView) view.findViewById(R.id.txtMRP);
            txtGSTSpecialPrice = (TextView) view.findViewById(R.id.txtGSTSpecialPrice);
            txtGSTDeliveryCharges = (TextView) view.findViewById(R.id.txtGSTDeliveryCharges);
            txtGSTCharges = (TextView) view.findViewById(R.id.txtGSTCharges);
            txtTotal = (TextView) view.findViewById(R.id.txtTotal);
            txtTL_Color = (TextView) view.findViewById(R.id.txtTL_Color);
            txtTL_Size = (TextView) view.findViewById(R.id.txtTL_Size);
            imgClose = view.findViewById(R.id.imgClose);

            // BottomSheetBehavior.from throws if ll_priceDetails has no bottom-sheet behavior in a
            // CoordinatorLayout. The catch below would then skip every listener and binding step
            // that follows.
            sheetBehavior = BottomSheetBehavior.from(ll_priceDetails);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     // Submitting validates the form and sends the purchase in a single step.
                     checkEmpty();
                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            });

            imgViewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Every state other than expanded, including collapsed, hidden or settling,
                    // leads to expanding. Only an expanded sheet collapses.
                    if (sheetBehavior.getState() !=BottomSheetBehavior.STATE_EXPANDED)
                    {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    }
                  else{
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    }
                }
            });

            // bindData must run before bindDyanimc. The first price is computed while
            // textInputEditTexts is still empty, so it is computed again once Quantity exists.
            bindData();
            bindDyanimc();
            // The choice order is the colour at postionColor, then the size at postionSize, then
            // the first variant. It is null when there are no variants.
            ColorSizeBean entry = selectedEntry();
            if (entry != null)
            {
                // This pass finds the Quantity field. If that field starts empty, Integer.parseInt
                // throws inside bindPrice and the labels keep the values from the first pass.
                bindPrice(entry, gst);
            }
        }
        catch (Exception e)
        {
            // An exception at any step stops all the binding steps after it.
            e.printStackTrace();
        }
    }

    /**
     * Builds one EditText per "Text" entry in the JSON array under "data2". Entries of any other
     * type are stored but get no view, and the fields appear in array order.
     */
    private void bindDyanimc()
    {
        try
        {

            // If "data2" is absent or empty, no fields are built, so bindPrice keeps a quantity of
            // 1.
            String response = getArguments().getString("data2");
            if (response != null && !response.isEmpty())
            {
                JSONArray array = new JSONArray(response);

                for (int i = 0; i <array.length() ; i++)
                {
                     JSONObject jsonObject=array.getJSONObject(i);
                     // Each entry is stored before its type is checked, so checkEmpty also sees
                     // entries that have no field.
                     RequestJsonBean contactJsonBean = new Gson().fromJson(jsonObject.toString(), RequestJsonBean.class);
                     requestJsonBeanArrayList.add(contactJsonBean);

                    // A null type or name throws here. The catch below then stops the loop, and
                    // the fields built so far stay on screen.
                    if ((contactJsonBean.getType()).equalsIgnoreCase("Text"))
                    {
                        editText = new EditText(getActivity());
                        textInputEditTexts.add(editText);
                        // The hint is the lookup key. If two entries share a name, checkEmpty
                        // matches each of them to both fields, and the later field's text wins.
                        editText.setHint(contactJsonBean.getName());
                        // A null default value gives an empty field.
                        editText.setText(contactJsonBean.getDefaultValue() == null ? "" :contactJsonBean.getDefaultValue());
                        setEditTextAttributes(editText);
                        editText.setAllCaps(true);
                        editText.setSingleLine(true);
                        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                        if (linearLayouteditText != null) {
                            linearLayouteditText.addView(editText);
                        }
                        // Names are matched ignoring case, so "QUANTITY" or "pincode" also get the
                        // number keyboard.
                        if ((contactJsonBean.getName()).equalsIgnoreCase("Mobile") ||
                                 (contactJsonBean.getName()).equalsIgnoreCase("Mobile Number") ||
                                 (contactJsonBean.getName()).equalsIgnoreCase("PinCode") ||
                                 (contactJsonBean.getName()).equalsIgnoreCase("Quantity")  ||
                                 (contactJsonBean.getName()).equalsIgnoreCase("Mobile") )
                        {
                            // Plain TYPE_CLASS_NUMBER has no sign or decimal flag, so the keyboard
                            // offers digits only. That keeps Quantity text parseable by
                            // Integer.parseInt unless the field is cleared.
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }


                        if ((contactJsonBean.getName()).equalsIgnoreCase("Quantity") )
                        {
                            // Only a field named Quantity gets this watcher. No other field
                            // changes the price.
                            editText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                     // Repricing on a quantity change uses the currently selected
                                     // colour entry, else the selected size entry.
                                     ColorSizeBean entry = selectedEntry();
                                     if (entry != null)
                                     {
                                         // This runs on every keystroke. If every digit is
                                         // deleted, parseInt throws inside bindPrice, and the
                                         // price labels and total keep their previous values.
                                         bindPrice(entry,gst);
                                     }

                                }
                            });
                        }

                    }
                }
            }

        }
        catch (Exception e)
        {
             // The exception ends the loop. Fields and entries added before it remain.
             e.getMessage();
        }
    }




    /**
     * Each list is bounds-checked, so an index past the end falls through to the next choice. For
     * example, with no colours, three sizes and postionSize 1, sizeList[1] is returned.
     */
    private ColorSizeBean selectedEntry()
    {
        if (colorList != null && postionColor < colorList.size())
        {
            return colorList.get(postionColor);
        }
        if (sizeList != null && postionSize < sizeList.size())
        {
            return sizeList.get(postionSize);
        }
        if (colorSizeBeanArrayList != null && colorSizeBeanArrayList.size() > 0)
        {
            return colorSizeBeanArrayList.get(0);
        }
        return null;
    }

    /**
     * Full width with a 16 dp top margin, so the stacked fields are spaced evenly inside
     * ll_DynamicBox.
     */
    private void setEditTextAttributes(EditText editText) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMarginInDp = 16;
        int topMarginInPixels = convertDpToPixel(topMarginInDp);
        params.setMargins(0, topMarginInPixels, 0, 0);
        editText.setLayoutParams(params);
        editText.setLayoutParams(params);
        editText.setTextAppearance(getActivity(), R.style.edt_text);
        editText.setEnabled(true);
        editText.setFocusable(true);
    }

    private void setCheckBoxAttributes(CheckBox checkbox) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMarginInDp = 16;
        int topMarginInPixels = convertDpToPixel(topMarginInDp);
        params.setMargins(0, topMarginInPixels, 0, 0);
        checkbox.setLayoutParams(params);
    }


    /**
     * Uses the system display metrics rather than the activity's. px = dp × densityDpi / 160,
     * rounded, so 16 dp at 480 dpi gives 48 px and at 420 dpi gives 42 px.
     */
    private int convertDpToPixel(float dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }


    /**
     * Fills the header, text, variants and image from the product JSON. getString throws on a
     * missing Heading, Description or Specification, and the catch then skips every later step,
     * including GST, the variants and the image.
     */
    private void bindData()
    {
        try
        {
            String response = getArguments().getString("data");
            // A missing or malformed "data" string throws here, and the whole method is skipped
            // through the catch.
            JSONObject jsonObject = new JSONObject(response);

            txtTitleName.setText(jsonObject.getString("Heading"));

            // isNull is true for both an absent key and a JSON null. Either one leaves the
            // cashback line empty.
            if (!(jsonObject.isNull("CashBack")))
            {
                txtSpecialPrice.setText(getActivity().getString(R.string.Rs)+jsonObject.getString("CashBack") +" Cashback");
            }
            else {
                txtSpecialPrice.setText("");
            }

            // Description and Specification are rendered as HTML, so their markup shows as
            // formatting.
            txtDescription.setText(Html.fromHtml(jsonObject.getString("Description")));
            txtSpecification.setText(Html.fromHtml(jsonObject.getString("Specification")));

            if (!jsonObject.isNull("GST")) {
                // GST must be read before the variants below, because the first bindPrice call
                // uses it.
                gst = jsonObject.getString("GST");
            }
            if (!(jsonObject.isNull("SizeColorDetails")))
            {
                // getString coerces the value to text before it is parsed, so this accepts a JSON
                // array or a string holding one.
                JSONArray array1 = new JSONArray(jsonObject.getString("SizeColorDetails"));
                colorSizeBeanArrayList = new ArrayList<>();
                if (array1.length() > 0 )
                {
                    for (int j = 0; j < array1.length(); j++)
                    {
                        JSONObject jsonObject1=array1.getJSONObject(j);
                        ColorSizeBean contactJsonBean = new Gson().fromJson(jsonObject1.toString(), ColorSizeBean.class);
                        colorSizeBeanArrayList.add(contactJsonBean);
                    }
                }

                if (colorSizeBeanArrayList.size() > 0)
                {
                    // This first price uses the first variant and a quantity of 1, because no
                    // Quantity field exists yet. An empty variant list leaves the price labels
                    // unset.
                    bindPrice(colorSizeBeanArrayList.get(0), gst);
                }
                gst = gst;
                // This builds the size and colour pickers. It must come after
                // colorSizeBeanArrayList is filled, because both lists are taken from it.
                bindColorSize(colorSizeBeanArrayList.size() > 0 ? colorSizeBeanArrayList.get(0) : null);

            }
            else {
                // With no variant data, sizeList, colorList and colorSizeBeanArrayList stay null,
                // so selectedEntry returns null and no price is shown.
                txtTL_Size.setVisibility(View.GONE);
                txtTL_Color.setVisibility(View.GONE);
            }

            // An absent Image gives an empty path. A present one goes through Utility.getURL and
            // is put after a fixed base address.
            String image = jsonObject.isNull("Image") ? "" : jsonObject.getString("Image");
            String imagePath = image.isEmpty() ? "" : "https://shop.example//images/" + Utility.getInstance().getURL(image);

            // A fixed path prefix is removed wherever it appears in the address.
            String url = imagePath.replace("C:\\fakepath\\", "");
            if (url != null && !url.isEmpty()) {
                // A non-empty image address wins, and Background Color is used only when there is
                // none.
                Glide.with(getActivity()).load(url).into(imgProduct);
            }
            else  if((!(jsonObject.isNull("Background Color")) && !(jsonObject.getString("Background Color").isEmpty())))
            {
                // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name. Any
                // other text throws, and the outer catch ends the method.
                imgProduct.setBackgroundColor(Color.parseColor(jsonObject.getString("Background Color")));
             }
        }
        catch (Exception e)
        {
             e.getMessage();
        }

    }

    /**
     * Collects distinct sizes in first-seen order, comparing them ignoring case and skipping empty
     * sizes. Each size is held by the first variant that carries it. The first size is then
     * selected and its colours are built.
     */
    private void bindColorSize(ColorSizeBean colorSizeBean)
    {
         // A fresh list on each call, so earlier picks do not carry over.
         sizeList = new ArrayList<>();
        try
        {
            for (int i = 0; i <colorSizeBeanArrayList.size() ; i++)
            {
                 boolean isCheck=false;
               if (sizeList.size() > 0)

               {

                   // A match with any collected size stops the add
                   for (ColorSizeBean colorSizeBean1: sizeList)
                   {
                       // An empty size skips the comparison, so isCheck stays false and the
                       // variant is never added. A null size throws, and the catch below ends the
                       // build.
                       if ((colorSizeBeanArrayList.get(i).getSize().length()) > 0) {
                           isCheck = !(colorSizeBean1.getSize().equalsIgnoreCase(colorSizeBeanArrayList.get(i).getSize()));
                           if (!isCheck) {
                               break;
                           }
                       }
                   }
                   // A variant is added only when it matched none of the collected sizes. For
                   // example, sizes "M", "m", "L", "" give sizeList [M, L].
                   if (isCheck){
                       sizeList.add(colorSizeBeanArrayList.get(i));
                   }
               }
               else {
                   if ((colorSizeBeanArrayList.get(i).getSize().length()) > 0)
                   {
                        sizeList.add(colorSizeBeanArrayList.get(i));
                    }
                 }
            }

            if (sizeList != null && sizeList.size() > 0 )
            {
                // postionSize is not changed here. bindColorSize is called only from bindData,
                // where postionSize is still 0.
                sizeList.get(0).setSelected(true);
                // The colour picker starts with the colours offered for the first size.
                bindColor(sizeList.get(0),gst);

                sizeListAdapter = new SizeListAdapter(getActivity(), sizeList, new ServiceSelectedListner() {
                    @Override
                    public void onSelected(int postionSize) {

                        try
                        {
                            // The order matters. The old flag is cleared at the old index, the
                            // index moves, the new flag is set, and the adapter is refreshed
                            // before any repricing.
                            sizeList.get(ProductDetailFragment.this.postionSize).setSelected(false);
                            ProductDetailFragment.this.postionSize = postionSize;
                            sizeList.get(ProductDetailFragment.this.postionSize).setSelected(true);
                            sizeListAdapter.updateNow(sizeList);
                            // The price comes from the size's own variant. The bindColor call
                            // after it resets the colour pick to index 0, so a later Quantity
                            // change reprices with colorList[0], which may be a different variant.
                            bindPrice(sizeList.get(ProductDetailFragment.this.postionSize),gst);
                            bindColor(sizeList.get(ProductDetailFragment.this.postionSize),gst);

                        }
                        catch (Exception e)
                        {
                            e.getMessage();
                        }
                    }
                }, postionSize);

                // A horizontal strip. The adapter is given the starting index so it can draw the
                // first selection.
                rcy_Size.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rcy_Size.setAdapter(sizeListAdapter);


            }
            else {
                // With no sizes, the colours come from every variant and the size heading is
                // hidden.
                bindColor(null,gst);
                txtTL_Size.setVisibility(View.GONE);
            }

        }
        catch (Exception e)
        {
            // An exception here leaves sizeList filled only up to the failing variant, and the
            // pickers are not built.
            e.getMessage();
        }
    }

    /**
     * Collects distinct colours, ignoring case, among the variants whose size matches sizeBean's
     * size, or among all variants when sizeBean is null. Null and empty colours are skipped, the
     * first colour is selected, and the colour picker is rebuilt.
     */
    private void bindColor(ColorSizeBean sizeBean,String gst)
    {
         colorList = new ArrayList<>();

        for (int i = 0; i <colorSizeBeanArrayList.size() ; i++)
        {
            // A variant with a null size throws here. Nothing in this method catches it, so the
            // caller's catch ends the work.
            if (sizeBean == null || (colorSizeBeanArrayList.get(i).getSize().equalsIgnoreCase(sizeBean.getSize())))
            {
                 boolean isCheck=false;

                if (colorList.size() > 0) {
                    // A match with any collected color stops the add
                    for (ColorSizeBean sizeBean1 : colorList)
                    {
                        if (colorSizeBeanArrayList.get(i).getColor() != null && !(colorSizeBeanArrayList.get(i).getColor().isEmpty())) {
                            // Colours already collected are never empty, so this comparison cannot
                            // fail on them. The loop stops at the first match.
                            isCheck = !(sizeBean1.getColor().equalsIgnoreCase(colorSizeBeanArrayList.get(i).getColor()));
                            if (!isCheck) {
                                break;
                            }
                        }
                    }
                    if (isCheck)
                    {
                        // These are the same objects held in sizeList and colorSizeBeanArrayList,
                        // so clearing the flag here also clears it in those lists. checkEmpty
                        // reads isSelected for the colour only.
                        colorSizeBeanArrayList.get(i).setSelected(false);
                        colorList.add(colorSizeBeanArrayList.get(i));
                    }
                }
                else {
                    if (colorSizeBeanArrayList.get(i).getColor() != null && !(colorSizeBeanArrayList.get(i).getColor().isEmpty()))
                    {
                        colorSizeBeanArrayList.get(i).setSelected(false);
                        colorList.add(colorSizeBeanArrayList.get(i));
                    }
                }
            }
        }

        if (colorList != null && colorList.size() > 0 )
        {
            // The old index is cleared only if it still fits the new list. For example,
            // postionColor 2 with two new colours skips the clear, and the index becomes 0.
            if (postionColor < colorList.size()) {
                colorList.get(postionColor).setSelected(false);
            }
            postionColor = 0;
            colorList.get(0).setSelected(true);
            // A colour tap changes only the colour pick. postionSize is unchanged, and the price
            // is recomputed from the tapped colour's variant.
            colorListAdapter = new ColorListAdapter(getActivity(), colorList, new ServiceSelectedListner() {
                @Override
                public void onSelected(int postionColor) {
                    try
                    {
                        colorList.get(ProductDetailFragment.this.postionColor).setSelected(false);
                        ProductDetailFragment.this.postionColor = postionColor;
                        colorList.get(ProductDetailFragment.this.postionColor).setSelected(true);
                        colorListAdapter.updateNow(colorList);
                        bindPrice(colorList.get(ProductDetailFragment.this.postionColor),gst);
                    }
                    catch (Exception e)
                    {
                        e.getMessage();
                    }
                }
            }, postionColor);

            rcy_Color.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rcy_Color.setAdapter(colorListAdapter);
        }
        else {
            // With no colours, selectedEntry falls back to the size entry because colorList is
            // empty.
            txtTL_Color.setVisibility(View.GONE);
        }
    }

    /**
     * Computes the price for one variant. Flat: total = (price − discount) × qty, plus GST on
     * that. Percent: the discount amount is discount% of price × qty, and GST is charged on what
     * remains. For price 500, discount 50, qty 2, GST 18 flat, the total is 900 + 162 = 1062. A
     * 10% discount gives the same total: 1000 − 100 + 162.
     */
    private void bindPrice(ColorSizeBean colorSizeBean,String gst)
    {
        try
        {
            // A price or discount that is null or not a number throws. The catch then leaves every
            // label and total unchanged.
            double specialPrice = Double.parseDouble(colorSizeBean.getPrice());
            double discount = Double.parseDouble(colorSizeBean.getDisCount());
            int qty = 1;
                if(textInputEditTexts !=null && textInputEditTexts.size()>0){

                    for (final EditText editText1 : textInputEditTexts) {
                        if (editText1.getHint().toString().equalsIgnoreCase("Quantity"))
                        {
                            // The trimmed text must be a whole number that fits in an int. An
                            // empty or overflowing value throws, and pricing stops before any
                            // label changes.
                            qty=Integer.parseInt(editText1.getText().toString().trim());
                        }
                    }
                }


                // Discount calculation

                double totalSpecialPrice = specialPrice * qty;

                double finalPrice = 0;
                double gstCharges = 0;
                String finalDiscount = "";
                if (colorSizeBean.isIsFlat())
                {
                    finalPrice = (totalSpecialPrice - (discount * qty));
                    if (!gst.equalsIgnoreCase("0"))
                    {
                        gstCharges = ((finalPrice *  Double.parseDouble(gst)) / 100);
                    }
                    // total is the field checkEmpty sends as Amount. It is updated before the
                    // labels are set.
                    total = finalPrice + gstCharges;
                    finalDiscount = getActivity().getString(R.string.Rs)+ colorSizeBean.getDisCount();
                }
                else
                {
                    finalPrice = ((discount * totalSpecialPrice) / 100);
                    if (!gst.equalsIgnoreCase("0")) {
                        gstCharges = ((totalSpecialPrice - finalPrice) *  Double.parseDouble(gst)) / 100;
                    }
                    total = totalSpecialPrice - finalPrice + gstCharges;
                    finalDiscount = colorSizeBean.getDisCount()+"% Off";
                }

            // MRP and special price both show the unit price, not the unit price multiplied by
            // quantity.
            txtMRP.setText(getActivity().getString(R.string.Rs)+colorSizeBean.getPrice());
            txtGSTSpecialPrice.setText(getActivity().getString(R.string.Rs)+colorSizeBean.getPrice());
            txtGSTDiscount.setText(finalDiscount);
            // GST is written as a raw double, such as 162.0. Only the total label below is rounded
            // to two decimals.
            txtGSTCharges.setText(getActivity().getString(R.string.Rs)+gstCharges);
            txtTotal.setText(getActivity().getString(R.string.Rs)+String.format("%.2f", total));
            txtGSTDeliveryCharges.setText("Free");
            txtQuantity.setText(String.valueOf(qty));
            // The price line uses unrounded doubles. For the flat example it reads 1062.0, then a
            // struck-through 1000.0, then the discount text.
            txtPrice.setText(Html.fromHtml("<font> <b>Price : "+getActivity().getString(R.string.Rs)+total+"</b></font>"+" <font color=grey><strike>"+getActivity().getString(R.string.Rs)+totalSpecialPrice+"</strike></font>"+"<font color=green> "+finalDiscount+"</font>"));
        } catch (Exception e)
        {
             e.getMessage();
        }
    }

    /**
     * Shown on the host activity's content view, so this needs the fragment to be attached.
     */
    private void showSnackBar(String msg) {
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Builds one order object from the typed fields, the picked size and colour, and the total.
     * Then it posts the order. The first mandatory field that fails its length check gets an
     * error, and the method returns before anything is sent.
     */
    private void checkEmpty()
    {
        try
        {
             // A new object on each submit, so values from a failed attempt are not reused.
             jsonRequest = new JSONObject();

            // With no form entries, the size, colour and Amount are all skipped. The request is
            // still sent, with Data set to [{}].
            if (requestJsonBeanArrayList !=null &&requestJsonBeanArrayList.size() > 0 )
            {
                for (RequestJsonBean contactJsonBean : requestJsonBeanArrayList)
                {

                        // Entries of other types add nothing to the request.
                        if ((contactJsonBean.getType()).equalsIgnoreCase("Text"))
                        {
                            for (int i = 0; i <textInputEditTexts.size() ; i++) {

                                // Matches an entry to a field through its hint, ignoring case.
                                if ((contactJsonBean.getName()).equalsIgnoreCase(textInputEditTexts.get(i).getHint().toString()))
                                {

                                    if (contactJsonBean.isMandatory())
                                    {

                                        // The bounds are inclusive and use the trimmed length.
                                        // With min 10 and max 10, "9876543210" passes and nine
                                        // digits fail. A min or max that is not a number throws,
                                        // and the outer catch ends the submit without sending.
                                        if (!(textInputEditTexts.get(i).getText() == null) && !(textInputEditTexts.get(i).getText().toString().trim().length() < Integer.parseInt(contactJsonBean.getMin()) || textInputEditTexts.get(i).getText().toString().trim().length() > Integer.parseInt(contactJsonBean.getMax())))
                                        {
                                            // The untrimmed text is sent, so surrounding spaces
                                            // stay in the value.
                                            jsonRequest.put(contactJsonBean.getName(), textInputEditTexts.get(i).getText().toString());

                                        }
                                        else {
                                            textInputEditTexts.get(i).setError("Enter " + contactJsonBean.getName() + " Max : " + contactJsonBean.getMax() + " Min : " + contactJsonBean.getMin());
                                            // Returning here skips the HUD and the network call.
                                            // Only the first failing field shows an error.
                                            return;
                                        }
                                    } else {
                                        // Optional fields are sent even when they are empty.
                                        jsonRequest.put(contactJsonBean.getName(), textInputEditTexts.get(i).getText().toString());

                                    }
                                }
                            }
                        }
                    }

                if (sizeList != null && sizeList.size() > 0)
                {
                    for (ColorSizeBean contactJsonBean :sizeList)
                    {
                        // Only the entry at postionSize is written.
                        if (contactJsonBean == sizeList.get(postionSize)) {
                            // The size is sent under the key "Size", taken from the entry at
                            // postionSize.
                            jsonRequest.put("Size", contactJsonBean.getSize());
                        }
                    }
                }

                if (colorList != null && colorList.size() > 0)
                {
                    for (ColorSizeBean contactJsonBean :colorList)
                    {
                        // put replaces an earlier value, so if more than one colour entry were
                        // flagged, the last one in list order would be sent.
                        if (contactJsonBean.isSelected()) {
                            jsonRequest.put("Color", contactJsonBean.getColor());
                        }
                    }
                }

                // Amount is the total from the latest bindPrice. It is 0 if no price was ever
                // computed.
                jsonRequest.put("Amount",total);
            }
            // jsonRequest was assigned at the start of the method, so this branch is reached
            // whenever validation passes.
            if (jsonRequest !=null)
            {
                try
                {
                    JSONArray array = new JSONArray();
                    array.put(jsonRequest);
                    // The HUD is shown before the call, and both callbacks dismiss it.
                    hud.show();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("MethodName", "purchaseservice");
                    jsonObject.put("UserID", UserID);
                    jsonObject.put("Password", Password);
                    jsonObject.put("Data", array);
                    // The ID is 0 when the arguments hold no "id".
                    jsonObject.put("ID", getArguments().getInt("id",0));

                    HashMap<String, String> map = new HashMap<>();
                    // The whole request goes as a JSON string under the single key "Request".
                    map.put("Request", jsonObject.toString());
                    CallAPIService.getInstance().getPurchaseService(map, new GetPurchaseserviceListner() {
                        @Override
                        public void onSuccess(Call<GetUploadPicResponseBean> call, Response<GetUploadPicResponseBean> response)
                        {
                             hud.dismiss();
                             if(response !=null && response.body() != null)
                            {
                                // Only the status "0" counts as success. Any other status shows
                                // the server's message and leaves the form open.
                                if ((response.body().getStatus()).equalsIgnoreCase("0"))
                                {
                                      Utility.getInstance().showDialogAlert(getActivity(), "Status", response.body().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                        @Override
                                        public void onclick(boolean isYes, String isNo)
                                        {
                                              // Closing the dialog finishes the activity that
                                              // hosts this fragment.
                                              getActivity().finish();
                                         }
                                    });
                                }
                                else {
                                    showSnackBar(response.body().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetUploadPicResponseBean> call, Throwable t) {
                            hud.dismiss();
                            // On a network failure, the throwable's message is shown in a
                            // snackbar.
                            showSnackBar(t.getMessage());
                        }
                    });


                }
                catch (Exception e)
                {
                    e.getMessage();
                }

            }

        }
        catch (Exception e)
        {
             // An exception before the call ends the submit, with no request sent and no message
             // shown.
             e.getMessage();
        }
    }
}
