package group.flowbird.mpp.data;

/**
 * Une classe vide, sans data.
 */
public class EmptyDataHolder
{
}
