package com.brarovel.jep.standard;

import java.io.Serializable;

/**
 * An immutable complex number <code>re + i*im</code> with double parts.
 * <p>
 * It is deliberately not a subclass of <code>java.lang.Number</code>: the functions test
 * <code>instanceof Number</code> first and would otherwise treat a Complex as a real.
 * Multi-valued functions (log, sqrt, power and the inverse functions) return the principal value,
 * with the argument taken in (-pi, pi]; an imaginary part of -0.0 is treated as 0 there.
 */
public class Complex implements Serializable {
	private static final long serialVersionUID = 300L;

	/** the real part */
	private final double re;
	/** the imaginary part */
	private final double im;

	/**
	 * Constructs a complex number from its real and imaginary parts.
	 * @param re real part
	 * @param im imaginary part
	 */
	public Complex(double re, double im) {
		this.re = re;
		this.im = im;
	}

	/**
	 * Constructs a complex number with a zero imaginary part.
	 * @param re real part
	 */
	public Complex(double re) {
		this(re, 0.0);
	}

	/**
	 * Constructs a complex number from a real Number, with a zero imaginary part.
	 * @param re real part
	 */
	public Complex(Number re) {
		this(re.doubleValue(), 0.0);
	}

	/**
	 * Returns the real part.
	 * @return the real part
	 */
	public double re() {
		return re;
	}

	/**
	 * Returns the imaginary part.
	 * @return the imaginary part
	 */
	public double im() {
		return im;
	}

	/**
	 * Returns the modulus <code>|z|</code>.
	 * @return the modulus, computed with Math.hypot
	 */
	public double abs() {
		return Math.hypot(re, im);
	}

	/**
	 * Returns the argument in radians, in the range (-pi, pi].
	 * A negative zero imaginary part counts as zero, so arg(-1) is pi.
	 * @return Math.atan2(im, re)
	 */
	public double arg() {
		// Without the test, atan2(-0.0, -1) gives -pi, outside (-pi, pi], and log(-1) would be
		// -i*pi.
		return Math.atan2(im == 0 ? 0.0 : im, re);
	}

	/**
	 * Returns the complex conjugate <code>re - i*im</code>.
	 * @return the conjugate
	 */
	public Complex conj() {
		return new Complex(re, -im);
	}

	/**
	 * Returns the negation <code>-z</code>.
	 * @return -z
	 */
	public Complex neg() {
		return new Complex(-re, -im);
	}

	/**
	 * Returns <code>1/z</code>.
	 * @return the reciprocal
	 */
	public Complex reciprocal() {
		return new Complex(1.0).div(this);
	}

	/**
	 * Returns the product of this and another complex number.
	 * @param b the other factor
	 * @return this*b
	 */
	public Complex mul(Complex b) {
		return new Complex(re * b.re - im * b.im, re * b.im + im * b.re);
	}

	/**
	 * Returns the product of this and a real number.
	 * @param d the real factor
	 * @return this*d
	 */
	public Complex mul(double d) {
		return new Complex(re * d, im * d);
	}

	/**
	 * Returns the quotient of this by another complex number.
	 * A divisor with zero imaginary part divides each part separately, so dividing by zero gives
	 * infinite or NaN parts.
	 * @param b the divisor
	 * @return this/b
	 */
	public Complex div(Complex b) {
		// A real divisor divides each part alone, keeping a zero imaginary part exact: (2+4i)/2 is
		// (1, 2).
		if (b.im == 0)
			return new Complex(re / b.re, im / b.re);
		double den = b.re * b.re + b.im * b.im;
		return new Complex((re * b.re + im * b.im) / den, (im * b.re - re * b.im) / den);
	}

	/**
	 * Returns the principal square root; its real part is never negative, and a negative real
	 * input gives an exact imaginary result, e.g. sqrt(-4) = 2i.
	 * @return sqrt(z)
	 */
	public Complex sqrt() {
		// Without this case t would be 0 and im/(2t) below would give NaN.
		if (re == 0 && im == 0)
			return new Complex(0.0, 0.0);
		// t is the magnitude of the larger part of the root; for -4, (4+4)/2 = 4 and t = 2.
		double t = Math.sqrt((Math.abs(re) + abs()) / 2.0);
		if (re >= 0)
			return new Complex(t, im / (2.0 * t));
		// For negative re the real part is |im|/(2t), never negative; -0.0 counts as non-negative
		// in im >= 0.
		return new Complex(Math.abs(im) / (2.0 * t), im >= 0 ? t : -t);
	}

	/**
	 * Returns the principal natural logarithm <code>ln|z| + i*arg(z)</code>, e.g. log(-1) = i*pi.
	 * @return log(z)
	 */
	public Complex log() {
		return new Complex(Math.log(abs()), arg());
	}

	/**
	 * Returns the principal value of this to the power of a real number.
	 * A real base with a real result (a non-negative base, or an integer exponent) gives an exact
	 * zero imaginary part; other integer exponents use repeated multiplication, so (1+i)^2 = 2i;
	 * an exponent of 0.5 is sqrt(); any other exponent uses exp(d*log(z)).
	 * Zero to a positive power is 0, to the power 0 is 1, and to a negative power is infinity.
	 * @param d the exponent
	 * @return z^d
	 */
	public Complex power(double d) {
		// log(0) is -infinity, so the polar formula below would give NaN for zero.
		if (re == 0 && im == 0) {
			if (d > 0) return new Complex(0.0, 0.0);
			if (d == 0) return new Complex(1.0, 0.0);
			if (d < 0) return new Complex(Double.POSITIVE_INFINITY, 0.0);
			// Reached only when d is NaN, since every comparison above is then false.
			return new Complex(Double.NaN, Double.NaN);
		}
		// e.g. 3.0 counts, 3.5 and 1e20 do not; the bound keeps the squaring loop near 31 rounds.
		boolean integer = d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE;
		// A real base with a real result keeps an exact 0 imaginary part: (-2)^3 is (-8, 0), free
		// of exp/log rounding.
		if (im == 0 && (re >= 0 || integer))
			return new Complex(Math.pow(re, d), 0.0);
		if (integer) {
			// exponentiation by squaring
			long n = Math.abs((long) d);
			Complex x = this;
			Complex z = new Complex(1.0, 0.0);
			while (n != 0) {
				if ((n & 1) != 0)
					z = z.mul(x);
				n >>= 1;
				if (n != 0)
					x = x.mul(x);
			}
			return d < 0 ? z.reciprocal() : z;
		}
		// Reached for negative reals too, so (-4)^0.5 is exactly 2i rather than carrying cos/sin
		// rounding.
		if (d == 0.5)
			return sqrt();
		double r = Math.pow(abs(), d);
		double t = d * arg();
		return new Complex(r * Math.cos(t), r * Math.sin(t));
	}

	/**
	 * Returns the principal value of this to a complex power, <code>exp(w*log(z))</code>.
	 * An exponent with zero imaginary part is handled by power(double).
	 * Zero to a power with positive real part is 0.
	 * @param w the exponent
	 * @return z^w
	 */
	public Complex power(Complex w) {
		// A real exponent takes the exact cases of power(double).
		if (w.im == 0)
			return power(w.re);
		// log(0) is infinite, so zero is handled here; an exponent with real part <= 0 gives NaN
		// parts.
		if (re == 0 && im == 0) {
			if (w.re > 0) return new Complex(0.0, 0.0);
			return new Complex(Double.NaN, Double.NaN);
		}
		Complex l = log().mul(w);
		double m = Math.exp(l.re);
		return new Complex(m * Math.cos(l.im), m * Math.sin(l.im));
	}

	/**
	 * Returns the sine, <code>sin(a)cosh(b) + i*cos(a)sinh(b)</code>.
	 * @return sin(z)
	 */
	public Complex sin() {
		return new Complex(Math.sin(re) * Math.cosh(im), Math.cos(re) * Math.sinh(im));
	}

	/**
	 * Returns the cosine, <code>cos(a)cosh(b) - i*sin(a)sinh(b)</code>.
	 * @return cos(z)
	 */
	public Complex cos() {
		return new Complex(Math.cos(re) * Math.cosh(im), -Math.sin(re) * Math.sinh(im));
	}

	/**
	 * Returns the tangent, <code>(sin(2a) + i*sinh(2b)) / (cos(2a) + cosh(2b))</code>.
	 * @return tan(z)
	 */
	public Complex tan() {
		double den = Math.cos(2 * re) + Math.cosh(2 * im);
		// For large |im|, cosh(2im) and sinh(2im) both overflow and the quotient would be NaN; the
		// limit is i*signum(im).
		if (Double.isInfinite(den))
			return new Complex(0.0, Math.signum(im));
		return new Complex(Math.sin(2 * re) / den, Math.sinh(2 * im) / den);
	}

	/**
	 * Returns the hyperbolic sine, <code>sinh(a)cos(b) + i*cosh(a)sin(b)</code>.
	 * @return sinh(z)
	 */
	public Complex sinh() {
		return new Complex(Math.sinh(re) * Math.cos(im), Math.cosh(re) * Math.sin(im));
	}

	/**
	 * Returns the hyperbolic cosine, <code>cosh(a)cos(b) + i*sinh(a)sin(b)</code>.
	 * @return cosh(z)
	 */
	public Complex cosh() {
		return new Complex(Math.cosh(re) * Math.cos(im), Math.sinh(re) * Math.sin(im));
	}

	/**
	 * Returns the hyperbolic tangent, <code>(sinh(2a) + i*sin(2b)) / (cosh(2a) + cos(2b))</code>.
	 * @return tanh(z)
	 */
	public Complex tanh() {
		double den = Math.cosh(2 * re) + Math.cos(2 * im);
		// Same overflow guard for large |re|; the limit is signum(re).
		if (Double.isInfinite(den))
			return new Complex(Math.signum(re), 0.0);
		return new Complex(Math.sinh(2 * re) / den, Math.sin(2 * im) / den);
	}

	/**
	 * Returns the principal inverse sine, <code>-i*log(i*z + sqrt(1 - z^2))</code>.
	 * @return asin(z)
	 */
	public Complex asin() {
		Complex z2 = mul(this);
		// i*z + s has parts (s.re - im, s.im + re); -i*log then swaps to (l.im, -l.re).
		Complex s = new Complex(1.0 - z2.re, -z2.im).sqrt();
		Complex l = new Complex(s.re - im, s.im + re).log();
		return new Complex(l.im, -l.re);
	}

	/**
	 * Returns the principal inverse cosine, <code>-i*log(z + i*sqrt(1 - z^2))</code>.
	 * @return acos(z)
	 */
	public Complex acos() {
		Complex z2 = mul(this);
		Complex s = new Complex(1.0 - z2.re, -z2.im).sqrt();
		Complex l = new Complex(re - s.im, im + s.re).log();
		return new Complex(l.im, -l.re);
	}

	/**
	 * Returns the principal inverse tangent, <code>(i/2)*log((i + z)/(i - z))</code>.
	 * @return atan(z)
	 */
	public Complex atan() {
		// At z = i the divisor is 0 and at z = -i the quotient is 0, so the result has infinite or
		// NaN parts.
		Complex q = new Complex(re, 1.0 + im).div(new Complex(-re, 1.0 - im));
		Complex l = q.log();
		return new Complex(-l.im / 2.0, l.re / 2.0);
	}

	/**
	 * Returns the principal inverse hyperbolic sine, <code>log(z + sqrt(z^2 + 1))</code>.
	 * @return asinh(z)
	 */
	public Complex asinh() {
		Complex z2 = mul(this);
		Complex s = new Complex(z2.re + 1.0, z2.im).sqrt();
		return new Complex(re + s.re, im + s.im).log();
	}

	/**
	 * Returns the principal inverse hyperbolic cosine,
	 * <code>log(z + sqrt(z + 1)*sqrt(z - 1))</code>.
	 * @return acosh(z)
	 */
	public Complex acosh() {
		// Two roots rather than sqrt(z^2 - 1): acosh(-2) is 1.317 + i*pi here, while sqrt(z^2 - 1)
		// gives real part -1.317.
		Complex s = new Complex(re + 1.0, im).sqrt().mul(new Complex(re - 1.0, im).sqrt());
		return new Complex(re + s.re, im + s.im).log();
	}

	/**
	 * Returns the principal inverse hyperbolic tangent, <code>0.5*log((1 + z)/(1 - z))</code>.
	 * @return atanh(z)
	 */
	public Complex atanh() {
		Complex q = new Complex(1.0 + re, im).div(new Complex(1.0 - re, -im));
		return q.log().mul(0.5);
	}

	/**
	 * Tests equality within a tolerance: true when both the real parts and the imaginary parts
	 * differ by at most <code>tolerance</code> (so a tolerance of 0 means exact equality).
	 * @param other the number to compare with
	 * @param tolerance the largest allowed difference of each part
	 * @return whether the two numbers are equal within the tolerance
	 */
	public boolean equals(Complex other, double tolerance) {
		return Math.abs(re - other.re) <= tolerance && Math.abs(im - other.im) <= tolerance;
	}

	/**
	 * Exact equality of both parts, compared as Double.equals does.
	 * @param o the object to compare with
	 * @return whether o is a Complex with the same parts
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Complex)) return false;
		Complex c = (Complex) o;
		// doubleToLongBits makes NaN equal NaN and 0.0 differ from -0.0, as Double.equals and
		// Double.hashCode do.
		return Double.doubleToLongBits(re) == Double.doubleToLongBits(c.re)
				&& Double.doubleToLongBits(im) == Double.doubleToLongBits(c.im);
	}

	/**
	 * Hash code consistent with equals(Object).
	 * @return the hash code
	 */
	@Override
	public int hashCode() {
		return 31 * Double.hashCode(re) + Double.hashCode(im);
	}

	/**
	 * Returns the number as <code>(re, im)</code>, e.g. <code>(3.0, 4.0)</code> for 3+4i.
	 * @return the string form
	 */
	@Override
	public String toString() {
		return "(" + re + ", " + im + ")";
	}
}
