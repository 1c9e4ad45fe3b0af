/*
 * AspectJ around-advice closure for RecommandFragment.onCreateView: the stored state array holds,
 * in order, the fragment, inflater, container, saved state and join point, and run unpacks them to
 * call onCreateView_aroundBody0.
 */
package com.calbedor.main.discovery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecommandFragment$AjcClosure1 extends AroundClosure
{
  public RecommandFragment$AjcClosure1(Object[] arrayOfObject)
  {
    super(arrayOfObject);
  }
 
  
  public Object run(Object[] paramArrayOfObject)
  {
    // run ignores its own argument and reads only the state captured at construction.
    Object[] arrayOfObject = this.state;
    return RecommandFragment.onCreateView_aroundBody0((RecommandFragment)arrayOfObject[0], (LayoutInflater)arrayOfObject[1], (ViewGroup)arrayOfObject[2], (Bundle)arrayOfObject[3], (JoinPoint)arrayOfObject[4]);
  }
}
