/*
 * An AspectJ AroundClosure for LittleVideoFragment.onCreateView. It holds that call's arguments in
 * its state array, and run unpacks them to execute the method body through
 * onCreateView_aroundBody0.
 */
package com.calbedor.main.discovery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LittleVideoFragment$AjcClosure1 extends AroundClosure {
   public LittleVideoFragment$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] closureState = this.state;
      LittleVideoFragment fragment = (LittleVideoFragment)closureState[0];
      LayoutInflater inflater = (LayoutInflater)closureState[1];
      ViewGroup container = (ViewGroup)closureState[2];
      Bundle savedInstanceState = (Bundle)closureState[3];
      JoinPoint joinPoint = (JoinPoint)closureState[4];
      // The state array order is fixed: fragment, inflater, container, saved state, then join
      // point. Any other order fails the casts above.
      return LittleVideoFragment.onCreateView_aroundBody0(fragment, inflater, container, savedInstanceState, joinPoint);
   }
}
