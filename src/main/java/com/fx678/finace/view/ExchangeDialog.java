/*
 * Shows a small two-currency converter whose views and listeners are wired in onCreate. The
 * listener classes work directly on its package-private fields: the watcher writes toAmount from
 * fromAmount, rate and inverted; the swap listener exchanges labels and amounts and flips
 * inverted; the confirm listener broadcasts the current values. The view fields stay null until
 * onCreate runs, so swapCurrencies must not be called earlier.
 */
package com.fx678.finace.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.util.Logger;

/**
 * 价格与人民币换算的Dialog
 */
public class ExchangeDialog extends Dialog
{

	Context context;
	private Logger logger = Logger.getDefault();
	String fromCurrency;
	float multiplier;
	String rate;
	int layoutId;
    /**
     * False while the input is in fromCurrency and is multiplied by the rate; each swap flips it,
     * and when true the input is divided.
     */
    boolean inverted;
	TextView toAmount;
	EditText fromAmount;
	private Button changeButton;
	private Button cancelButton;
	private Button changeAllButton;
    private TextView fromLabel;
    private TextView toLabel;
	/**
	 * Only stores the arguments; the views are looked up later, in onCreate.
	 */
	public ExchangeDialog(Context context, int theme ,int layoutId,String fromCurrency,
			float multiplier, String rate)
	{
		super(context, theme);
		this.context=context;
		this.layoutId =layoutId;
		this. fromCurrency = fromCurrency;
		this.multiplier = multiplier;
		this.rate = rate;
		
		
	}
	/**
	 * Setting fromAmount fires the text watcher, which writes toAmount using the old inverted
	 * value; the next line then overwrites that with the old input, so the two numbers simply
	 * trade places.
	 */
	public void swapCurrencies()
	{
        String fromText=this.fromLabel.getText().toString();
        String toText=this.toLabel.getText().toString();
        this.fromLabel.setText(toText);
        this.toLabel.setText(fromText);
        String fromNum=this.fromAmount.getText().toString();
        String toNum=this.toAmount.getText().toString();
        this.fromAmount.setText(toNum);
        this.toAmount.setText(fromNum);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(this.layoutId);
        fromLabel = (TextView)findViewById(R.id.exchange1);
        toLabel = (TextView)findViewById(R.id.exchange2);
		this.fromAmount = ((EditText) findViewById(R.id.exchange1_num));
		this.toAmount = ((TextView) findViewById(R.id.exchange2_num));
		this.changeButton = ((Button) findViewById(R.id.change));
		this.cancelButton = ((Button) findViewById(R.id.cancel));
		this.changeAllButton = ((Button) findViewById(R.id.changeall));
		this.fromLabel.setText(this.fromCurrency);
		this.fromAmount.setText("100");
        fromAmount.setFocusable(true);
		this.toLabel.setText("人民币");
		this.toAmount.setText(this.rate);
		this.cancelButton
				.setOnClickListener(new CancelClickListener(this));
		this.changeButton
				.setOnClickListener(new ChangeClickListener(this));
		// The watcher is attached after the initial texts are set, so they do not trigger a
		// recomputation; with input 100 the raw rate is what the watcher would compute anyway,
		// apart from formatting.
		this.fromAmount
				.addTextChangedListener(new AmountTextWatcher(this));
		this.changeAllButton
				.setOnClickListener(new ConfirmClickListener(this));

	}
}
