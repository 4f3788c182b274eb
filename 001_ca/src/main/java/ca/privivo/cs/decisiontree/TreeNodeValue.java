package ca.privivo.cs.decisiontree;

public interface TreeNodeValue
{
	/**
	 * NaN never equals itself. Test for NO_VALUE with Double.isNaN, not with ==.
	 */
	public static final double NO_VALUE = Double.NaN;
	
	/**
	 * @Basic( <br />
	 * 	Returns the value associated with the Terminal node<br />
	 * @return The cost value <br />
	 */
	double getValue();
	
	
}
