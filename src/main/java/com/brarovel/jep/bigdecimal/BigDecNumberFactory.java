package com.brarovel.jep.bigdecimal;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.standard.Complex;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

/**
 * A NumberFactory creating BigDecimal numbers, rounded with an optional MathContext.
 */
public class BigDecNumberFactory implements NumberFactory {
	/** serialVersionUID */
	private static final long serialVersionUID = 300L;

	/** A BigDecimal with value of two */
	public static final BigDecimal TWO = new BigDecimal("2");
	/** A BigDecimal with value of minus one */
	public static final BigDecimal MINUSONE =  new BigDecimal("-1");

	/**
	 * Null means no rounding: values are built exactly and each createNumber uses the valueOf or
	 * plain constructor branch.
	 */
	protected MathContext mc = null;


    /**
     * @param mc The MathContext used when creating numbers, may be null.
     */
    public BigDecNumberFactory(MathContext mc) {
		this.mc = mc;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.NumberFactory#createNumber(double)
	 */
	@Override
	public Object createNumber(double d) throws ParseException {
		// With a context, new BigDecimal(double) keeps the binary expansion of d before rounding,
		// so 0.1 rounded to 34 digits differs from BigDecimal.valueOf(0.1), which gives exactly
		// 0.1 from Double.toString.
		if (mc != null)
			return new BigDecimal(d, mc);
		else
			return BigDecimal.valueOf(d);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.NumberFactory#createNumber(float)
	 */
	@Override
	public Object createNumber(float f) throws ParseException {
		// The float widens to double; without a context valueOf goes through Double.toString of
		// the widened value, so 0.1f gives 0.10000000149011612 rather than 0.1.
		if (mc != null)
			return new BigDecimal(f, mc);
		else
			return BigDecimal.valueOf(f);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.NumberFactory#createNumber(int)
	 */
	@Override
	public Object createNumber(int i) throws ParseException {
		if (mc != null)
			return new BigDecimal(i, mc);
		else
			return BigDecimal.valueOf(i);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.NumberFactory#createNumber(long)
	 */
	@Override
	public Object createNumber(long l) throws ParseException {
		if (mc != null)
			return new BigDecimal(l, mc);
		else
			return BigDecimal.valueOf(l);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.NumberFactory#createNumber(com.brarovel.jep.standard.Complex)
	 */
	@Override
	public Object createNumber(Complex c) throws ParseException {
		// Complex values are not supported; callers get null rather than an exception.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.NumberFactory#createNumber(java.lang.Number)
	 */
	@Override
	public Object createNumber(Number n) throws ParseException {
		// A BigDecimal is returned as is, without rounding to mc, unlike every other input type.
		if (!(n instanceof BigDecimal)) {
			if ((n instanceof Double) || (n instanceof Float)) {
				if (mc != null)
					n = new BigDecimal(n.doubleValue(), mc);
				else
					n = BigDecimal.valueOf(n.doubleValue());
			} else if ((n instanceof Integer) || (n instanceof Short)
					|| (n instanceof Long)) {
				// Byte is not listed, so a Byte falls through to the null result below.
				if (mc != null)
					n = new BigDecimal(n.longValue(), mc);
				else
					n = BigDecimal.valueOf(n.longValue());
			} else if (n instanceof BigInteger) {
				if (mc != null)
					n = new BigDecimal((BigInteger) n, mc);
				else
					n = new BigDecimal((BigInteger) n);
			} else {
				// Any other Number type, such as Byte or AtomicInteger, gives null rather than an
				// exception.
				n = null;
			}
		}
		return n;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.NumberFactory#createNumber(java.lang.String)
	 */
	@Override
	public Object createNumber(String nString) throws ParseException {
		// A malformed string throws NumberFormatException from BigDecimal, not a ParseException.
		if (mc != null)
			return new BigDecimal(nString, mc);
		else
			return new BigDecimal(nString);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.NumberFactory#createNumber(short)
	 */
	@Override
	public Object createNumber(short s) throws ParseException {
		if (mc != null)
			return new BigDecimal(s, mc);
		else
			return BigDecimal.valueOf(s);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.NumberFactory#createNumber(boolean)
	 */
	@Override
	public Object createNumber(boolean b) throws ParseException {
		// Booleans map to 1 and 0 and are never rounded.
		return b ? BigDecimal.ONE : BigDecimal.ZERO;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brarovel.jep.JepComponent#getLightWeightInstance()
	 */
	@Override
	public JepComponent getLightWeightInstance() {
		// The factory is shared instead of copied, so a later setMathContext also affects every
		// lightweight instance.
		return this;
	}

	/**
	 * @return The MathContext used by this number factory.
	 */
	public MathContext getMathContext() {
		return mc;
	}

	/**
	 * @return the cached BigDecimal instance MINUSONE
	 * @see com.brarovel.jep.NumberFactory#getMinusOne()
	 */
	@Override
	public Object getMinusOne() {
		return MINUSONE;
	}

	/**
	 * @return the cached BigDecimal instance ONE
	 * @see com.brarovel.jep.NumberFactory#getOne()
	 */
	@Override
	public Object getOne() {
		return BigDecimal.ONE;
	}

	/**
	 * @return the cached BigDecimal instance TWO
	 * @see com.brarovel.jep.NumberFactory#getTwo()
	 */
	@Override
	public Object getTwo() {
		return TWO;
	}

	/**
	 * @return the cached BigDecimal instance ZERO
	 * @see com.brarovel.jep.NumberFactory#getZero()
	 */
	@Override
	public Object getZero() {
		return BigDecimal.ZERO;
	}

	/**
	 * doesnt do anything
	 * 
	 * @see com.brarovel.jep.JepComponent#init(com.brarovel.jep.Jep)
	 */
	@Override
	public void init(Jep jep) {
		// do nothing
	}

	/**
	 * Sets the mathcontext. A non null MathContext causes it to
	 * be used in all operations
	 * @param mc The mathcontext to use when rounding
	 */
	public void setMathContext(MathContext mc) {
		// Takes effect only for numbers created afterwards; numbers already made keep their scale
		// and precision.
		this.mc = mc;
	}

}
