/*
 * Holds the arguments of a CommonSubPageFragment.onCreateView call for an AspectJ around advice.
 * run takes the fragment, inflater, container, saved-state bundle and join point from the stored
 * state array, in that order, and passes them to onCreateView_aroundBody0.
 */
package com.calbedor.main.discovery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonSubPageFragment$AjcClosure1 extends AroundClosure {
   public CommonSubPageFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return CommonSubPageFragment.onCreateView_aroundBody0((CommonSubPageFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
   }
}
